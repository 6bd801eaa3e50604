/*
 * Room access to the Directory table: observe all rows, delete them all, or insert a list.
 */
package app.player.ui.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.files.model.FileSettings;

@Dao
public interface MediaDao {

    @Query("SELECT * FROM Directory")
    LiveData<List<FileSettings>> getAll();

    @Query("DELETE FROM Directory")
    void clear();

    /**
     * A conflicting row is replaced, so the insert does not fail on it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<FileSettings> directories);
}
