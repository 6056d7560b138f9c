/*
 * Opens the material editing screen inside R.id.frameContainer and returns that fragment as the
 * listener for item clicks. A fragment already attached under its tag is returned as it is. Only a
 * newly made fragment gets the task, material and equipment GUIDs as its arguments.
 */
package app.task.material

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.inject.activity.InjectableFragment
import app.inject.activity.ItemClickListener
import lt.telnolor.tasker.demo.R

class MaterialFragmentOpener {
    fun openMaterialFragment(supportFragmentManager: FragmentManager,
                             taskGuid: String,
                             materialGuid: String?,
                             equipmentGuid:String?): ItemClickListener {
        // Reuse the fragment if it is already attached
        var fragment = supportFragmentManager.findFragmentByTag(
                InjectableFragment.TAG) as InjectableFragment?

        if (fragment == null) {
            fragment = InjectableFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TASK_GUID",
                    taskGuid)
            // materialGuid and equipmentGuid may be null, and putString then stores null under
            // that key.
            bundle.putString("MATERIAL_GUID",
                    materialGuid)

            bundle.putString("KEY_EQUIPMENT_GUID",
                    equipmentGuid)

            fragment.arguments = bundle

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.frameContainer,
                    fragment,
                    InjectableFragment.TAG)

            fragmentTransaction.commit()
        }

        return fragment
    }
}
