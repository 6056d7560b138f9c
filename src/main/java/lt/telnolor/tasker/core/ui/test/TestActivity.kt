/*
 * Test screen that injects itself, shows a toolbar and a floating action button whose activated
 * state flips on each tap; launch opens it with an optional task id extra.
 */
package lt.telnolor.tasker.core.ui.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import lt.telnolor.tasker.demo.R.id as ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.demo.R

@Deprecated("just for testing")
class TestActivity: AppCompatActivity(), View.OnClickListener {
    fun showProgress() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContentView, so injected members are set before any view
        // exists.
        AppComponentFactory.getComponent(this).injectUiController(this)

        setContentView(R.layout.activity_test)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        // The drawable is named as a selector; flipping isActivated changes the view state that
        // such a drawable can use to pick its image.
        findViewById<FloatingActionButton>(ViewIds.fab).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fab_start_stop_selector))
        findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener {
            findViewById<FloatingActionButton>(ViewIds.fab).isActivated = !findViewById<FloatingActionButton>(ViewIds.fab).isActivated
        }
    }
    /**
     * Returning true shows the options menu even though nothing is inflated into it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        return
    }

    companion object Starter {
        @JvmStatic
        fun launch(context: Context, taskGuid: String?) {
            val intent = Intent(context, TestActivity::class.java)
            // taskGuid may be null, in which case the TASK_GUID extra holds null.
            intent.putExtra("TASK_GUID", taskGuid)
            context.startActivity(intent)
        }
    }
}
