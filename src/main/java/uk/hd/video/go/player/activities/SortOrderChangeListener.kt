/*
 * Saves sort choices from a sort dialog to the screen's private "Main" shared preferences. Mode 0
 * handles the criterion group: it stores a label under "type_file" and rewrites the two direction
 * buttons' texts to suit that criterion. Mode 1 handles the direction group: it reads the checked
 * button's text back and stores "ascending" or "descending" under "order_file". Because mode 1
 * matches exact button texts, the labels set in mode 0 and the strings tested in mode 1 must stay
 * in step.
 */
package uk.hd.video.go.player.activities

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.media.app.mbplayer.R
import java.util.Locale

class SortOrderChangeListener(private val mode: Int, private val screen: Any, private val sortView: Any) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            // Sort criterion changed: store it and relabel the order buttons
            0 -> {
                // The checked button is looked up inside sortView, so the group must belong to
                // that view. Its text, lowercased with the default locale, picks the criterion.
                val radioButton: RadioButton = (sortView as View).findViewById(group.checkedRadioButtonId)
                // Any other text, such as a translated label, saves nothing and leaves the button
                // labels as they were.
                when (radioButton.text.toString().lowercase(Locale.getDefault())) {
                    "name" -> {
                        (screen as DirectoryFilesScreen).getSharedPreferences(
                            "Main",
                            Context.MODE_PRIVATE
                        )
                            .edit()
                            .putString("type_file", "by name")
                            .apply()
                        // Each criterion's ascending-button label is one of the four texts mode 1
                        // maps to "ascending", and each descending label is not.
                        sortView.findViewById<RadioButton>(R.id.ascending).text = "From A to Z"
                        sortView.findViewById<RadioButton>(R.id.descending).text = "From Z to A"
                    }
                    "date" -> {
                        (screen as DirectoryFilesScreen).getSharedPreferences(
                            "Main",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString("type_file", "by date added")
                            .apply()
                        sortView.findViewById<RadioButton>(R.id.ascending).text = "From new to old"
                        sortView.findViewById<RadioButton>(R.id.descending).text = "From old to new"
                    }
                    "size" -> {
                        (screen as DirectoryFilesScreen).getSharedPreferences(
                            "Main",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString("type_file", "by size")
                            .apply()
                        sortView.findViewById<RadioButton>(R.id.ascending).text = "From big to small"
                        sortView.findViewById<RadioButton>(R.id.descending).text = "From small to big"
                    }
                    "length" -> {
                        (screen as DirectoryFilesScreen).getSharedPreferences(
                            "Main",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString("type_file", "by length")
                            .apply()
                        sortView.findViewById<RadioButton>(R.id.ascending).text = "From long to short"
                        sortView.findViewById<RadioButton>(R.id.descending).text = "From short to long"
                    }
                    else -> return
                }
            }
            // Sort direction changed: store ascending or descending
            1 -> {
                val radioButton: RadioButton = (sortView as View).findViewById(group.checkedRadioButtonId)
                val text = radioButton.text.toString()
                // Example: after choosing date, the ascending button reads "From new to old",
                // which is in this list, so "ascending" is saved. Any text not listed here is
                // saved as "descending".
                val newSortOrder = if (text == "From A to Z" || text == "From new to old" ||
                    text == "From big to small" || text == "From long to short"
                )
                    "ascending" else "descending"
                (screen as DirectoryFilesScreen).getSharedPreferences(
                    "Main",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("order_file", newSortOrder)
                    .apply()
            }
            else -> throw NullPointerException()
        }
    }
}
