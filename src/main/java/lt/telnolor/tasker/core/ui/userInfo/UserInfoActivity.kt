/*
 * Screen that lists the signed-in owner's user, office and signature items in a vertical
 * RecyclerView. The presenter holds this activity as its view only between onResume and onPause,
 * and it delivers items through showItems while attached. openSignature starts the signature
 * screen through Navigator. Its result returns in onActivityResult, is parsed there, and is handed
 * to the presenter for upload when present.
 */
package lt.telnolor.tasker.core.ui.userInfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoComponent
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoModule
import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.userInfo.adapter.UserInfoAdapter
import lt.telnolor.tasker.demo.R

class UserInfoActivity : BaseActivity<UserInfoComponent>(), UserInfoView {

    @Inject
    lateinit var presenter: UserInfoPresenter

    /**
     * Created on first access, which happens when onCreate attaches it to the RecyclerView.
     */
    private val adapter: UserInfoAdapter by lazy { UserInfoAdapter(this) }

    override fun setupActivityComponent(appComponent: AppComponent): UserInfoComponent {
        // The subcomponent injects the presenter before it is returned. Reading presenter before
        // this has run throws, because the property is lateinit.
        return appComponent.buildUserInfoSubcomponent(UserInfoModule(this))
                .also { it.inject(this) }
    }

    override fun showItems(items: ArrayList<Describable>) {
        adapter.setItems(items)
    }

    fun openSignature() {
        Navigator.openSignature(this, SignatureQualityType.USER_SIGNATURE)
    }

    override fun getSnackBarView2(): View {
        // Snackbars attach to the container CoordinatorLayout from activity_user_info.
        return findViewById<CoordinatorLayout>(ViewIds.container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val signatureResult = Navigator.parseSignatureResult(requestCode, resultCode, data)
        // A null parse result means there is no signature to upload, so nothing is sent.
        signatureResult?.let { presenter.uploadSignature(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@UserInfoActivity, RecyclerView.VERTICAL, false)
            adapter = this@UserInfoActivity.adapter
        }
    }

    override fun onPause() {
        // Detaching before super.onPause stops the presenter from reaching this activity once it
        // leaves the foreground.
        presenter.setView(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }

    override fun onInjectionReady() {}
}
