package app.ads;

import app.files.model.FileEntry;

import java.util.ArrayList;

/**
 * Holds a shared list of items and a selected index
 */

public final class SelectionState {
    public static int index = -1;
    public static ArrayList<FileEntry> items;
}
