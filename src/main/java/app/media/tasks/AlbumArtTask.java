/*
 * Extracts the picture embedded in a local media file on a background thread and hands the decoded
 * Bitmap to the callback, or null when any step fails. The single ContextPath argument supplies
 * both the Context and the file path given to MediaMetadataRetriever.
 */
package app.media.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

import app.files.model.ContextPath;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumArtTask extends AsyncTask<ContextPath, Void, Bitmap> {
    /**
     * Invoked from doInBackground, so it runs on the worker thread, not the UI thread.
     */
    public final Function1<Bitmap, Unit> callback;

    public AlbumArtTask(Function1<? super Bitmap, Unit> callback) {
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public Bitmap doInBackground(ContextPath... contextPaths) {
        if (contextPaths == null) {
            Intrinsics.checkNotNullParameter(contextPaths, "p0");
            throw null;
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Stays null if the first argument is null; a ContextPath whose context was never
                // set throws here instead.
                Context context = null;
                if (contextPaths[0] != null) {
                    context = contextPaths[0].context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                }

                retriever.setDataSource(context, Uri.fromFile(new File((contextPaths[0] != null) ? contextPaths[0].path : null)));
                // Null when the file has no embedded picture; that case, like a failed decode,
                // lands in the catch block, which reports null.
                byte[] rawArt = retriever.getEmbeddedPicture();
                if (rawArt != null) {
                    Bitmap art = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length, options);
                    Intrinsics.checkExpressionValueIsNotNull(art, "BitmapFactory.decodeByte…Art, 0, rawArt.size, bfo)");
                    this.callback.invoke(art);
                }
                else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } finally {
                // Released in finally so the retriever is freed even when extraction throws.
                retriever.release();
            }
        } catch (Exception e) {
            System.out.print(e);
            this.callback.invoke(null);
        }
        // The task result is always null; the image travels only through the callback.
        return null;
    }

}
