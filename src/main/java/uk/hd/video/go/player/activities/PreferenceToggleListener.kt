/*
 * Stores a switch's new checked state as a boolean in the private "Main" SharedPreferences, with
 * the key chosen by mode. Mode 0 writes "setVolumeAndBrightness" and mode 1 writes
 * "setLeftPosition". Any other mode throws NullPointerException on the first change.
 * settingsScreen is cast to SettingsScreen on every change, so it must be that type.
 */
package uk.hd.video.go.player.activities

import android.content.Context
import android.content.SharedPreferences
import android.widget.CompoundButton

// mode 0 stores the volume/brightness gesture switch, mode 1 the left position switch
class PreferenceToggleListener(val mode: Int, val settingsScreen: Any) : CompoundButton.OnCheckedChangeListener {

    /**
     * The cast runs inside the callback, not at construction, so a wrong settingsScreen type fails
     * with ClassCastException only when the switch is first toggled.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                if (isChecked) {
                    val sharedPref = (settingsScreen as SettingsScreen).getSharedPreferences(
                        "Main",
                        Context.MODE_PRIVATE
                    )
                    val editVolumeAndBrightness = sharedPref.edit()
                    editVolumeAndBrightness.putBoolean("setVolumeAndBrightness", true)
                    // apply updates the in-memory value at once and saves to disk in the
                    // background, so a later read already sees the new value.
                    editVolumeAndBrightness.apply()
                } else {
                    val sharedPref = (settingsScreen as SettingsScreen).getSharedPreferences(
                        "Main",
                        Context.MODE_PRIVATE
                    )
                    val editVolumeAndBrightness = sharedPref.edit()
                    editVolumeAndBrightness.putBoolean("setVolumeAndBrightness", false)
                    editVolumeAndBrightness.apply()
                }
            }
            // Example: checking a mode 1 switch stores setLeftPosition = true, and unchecking it
            // stores false.
            1 -> {
                if (isChecked) {
                    val sharedPref = (settingsScreen as SettingsScreen).getSharedPreferences(
                        "Main",
                        Context.MODE_PRIVATE
                    )
                    val editLeftPref = sharedPref.edit()
                    editLeftPref.putBoolean("setLeftPosition", true)
                    editLeftPref.apply()
                } else {
                    val sharedPref = (settingsScreen as SettingsScreen).getSharedPreferences(
                        "Main",
                        Context.MODE_PRIVATE
                    )
                    val editLeftPref = sharedPref.edit()
                    editLeftPref.putBoolean("setLeftPosition", false)
                    editLeftPref.apply()
                }
            }
            else -> throw NullPointerException()
        }
    }

}
