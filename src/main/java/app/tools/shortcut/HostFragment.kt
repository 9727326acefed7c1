/*
 * Inflates a home layout and, once the hosting activity is created, attaches a click listener to
 * each of five views, each listener built with a reference to this fragment. The inflated root is
 * kept in a public field so that onActivityCreated can look up the views after onCreateView has
 * run. Each lookup is null-checked, so a null root or a missing view is skipped without error.
 */
package app.tools.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.curt.gtscoloss.R

class HostFragment : Fragment() {

    @JvmField
    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the attaching to the fragment manager, which adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.frament_home_new, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //me
        rootView?.let { view ->
            val meIcon = view.findViewById<ImageView>(R.id.ivMe)
            meIcon?.setOnClickListener(MeListener(this))
        }

        //quicken
        rootView?.let { view ->
            val quickenIcon = view.findViewById<ImageView>(R.id.ivQuicken)
            quickenIcon?.setOnClickListener(QuickenListener(this))
        }

        //antivirus
        rootView?.let { view ->
            val icon = view.findViewById<ConstraintLayout>(R.id.ivAntivirus)
            // These last three targets are looked up as ConstraintLayout rather than ImageView.
            icon?.setOnClickListener(AntivirusListener(this))
        }

        //power saving
        rootView?.let { view ->
            val icon = view.findViewById<ConstraintLayout>(R.id.ivPowerSaving)
            icon?.setOnClickListener(PowerSavingListener(this))
        }

        //cpu cooler
        rootView?.let { view ->
            val icon = view.findViewById<ConstraintLayout>(R.id.ivCpuCooler)
            icon?.setOnClickListener(CpuCoolerListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
