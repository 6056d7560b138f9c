/*
 * Routes five buttons through one onClick into a BrushView. On the first creation only, a picture
 * given by uri is decoded and set as the view's background; if it cannot be read the sheet stays
 * blank. Every exit goes through finishWith, which always returns RESULT_OK, so callers tell save
 * from delete by the action extra. Save and delete both end the screen, while a failed save leaves
 * it open.
 */
package lt.telnolor.tasker.core.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import lt.telnolor.tasker.core.ItemAction;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.NewNoteDialog;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.painting.BrushView;
import lt.telnolor.tasker.demo.R;

/**
 * Drawing on a blank sheet or on a picture given by uri in NewNoteDialog.PAINTING_PICTURE_URI_KEY.
 * Saving writes the drawing to a new PNG file and returns its uri as "painting_uri" with action
 * SAVED_NEW; deleting returns action DELETE, and the note dialog drops the picture.
 */
public class PaintingActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_PAINTING_URI = "painting_uri";

    Storage paintingHelper;

    private BrushView brushView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields, including log used by loadPicture and save, are written before the base onCreate
        // runs.
        AppComponentFactory.getComponent(this).injectPaintingActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting);

        brushView = (BrushView) findViewById(R.id.brush_view);
        findViewById(R.id.button_undo).setOnClickListener(this);
        findViewById(R.id.button_redo).setOnClickListener(this);
        findViewById(R.id.button_erase).setOnClickListener(this);
        findViewById(R.id.button_delete).setOnClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(this);

        // A restored view keeps its own layers; the picture is loaded only on the first start.
        Uri pictureUri = getIntent().getParcelableExtra(NewNoteDialog.PAINTING_PICTURE_URI_KEY);
        if (savedInstanceState == null && pictureUri != null) {
            // Null on a read failure or when BitmapFactory cannot decode the stream; the view then
            // keeps a blank sheet.
            Bitmap picture = loadPicture(pictureUri);
            if (picture != null) {
                brushView.setBackgroundBitmap(picture);
            }
        }
    }

    private Bitmap loadPicture(Uri uri) {
        // The stream is closed by try-with-resources; a missing file surfaces as an IOException
        // and is logged here.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            log.errorWithThrowable(TAG, "picture not loaded: " + uri, e);
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_undo) {
            // Taps with no history to undo or redo do nothing.
            if (brushView.canUndo()) {
                brushView.undo();
            }
        } else if (id == R.id.button_redo) {
            if (brushView.canRedo()) {
                brushView.redo();
            }
        } else if (id == R.id.button_erase) {
            // Toggles erase mode, and the button's selected state then mirrors the new mode.
            brushView.setErase(!brushView.isErasing());
            v.setSelected(brushView.isErasing());
        } else if (id == R.id.button_delete) {
            // Returns no uri, so the caller gets only the DELETE action.
            finishWith(ItemAction.DELETE, null);
        } else if (id == R.id.button_save) {
            save();
        }
    }

    private void save() {
        try {
            // A random UUID in the name gives each save a new file, so an earlier painting is
            // never overwritten.
            StoredFile file = brushView.saveLayerFile(brushView.getBitmap(), "painting_" + UUID.randomUUID() + ".png");
            finishWith(ItemAction.SAVED_NEW, Uri.fromFile(file.getFile()).toString());
        } catch (IOException e) {
            // The screen stays open after the toast, so the user can try saving again.
            log.errorWithThrowable(TAG, "painting not saved", e);
            Toast.makeText(this, R.string.err_painting_not_saved, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The uri extra is added only when non-null, so a DELETE result carries the action alone.
     */
    private void finishWith(ItemAction action, String paintingUri) {
        Intent result = new Intent();
        result.putExtra(EXTRA_ACTION, action.getValue());
        if (paintingUri != null) {
            result.putExtra(EXTRA_PAINTING_URI, paintingUri);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
