package com.valmetia.imemodule.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valmetia.imemodule.R

/**
 * The keyboard's settings: a toolbar over the settings navigation graph (settings_nav), which the
 * keyboard opens at a given screen through a deep link. The toolbar shows the screen's label and
 * goes back up.
 */
class SettingsActivity : AppCompatActivity() {

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            supportActionBar?.title = destination.label
            val isStart = destination.id == controller.graph.startDestinationId
            supportActionBar?.setDisplayHomeAsUpEnabled(!isStart)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
