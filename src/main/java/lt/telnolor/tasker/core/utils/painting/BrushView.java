/*
 * A drawing surface that keeps a stack of read-only image layers under one editable bitmap, turns
 * touch strokes into paint on that bitmap, and keeps bounded undo and redo snapshots of it.
 * onSizeChanged or setBackgroundBitmap creates the editable bitmap and scales any background into
 * the layer list. onTouchEvent draws into the bitmap through the canvas field, and saveStroke
 * snapshots it after each stroke. undo and redo swap the editable bitmap with snapshots through
 * moveLayer and report stack sizes to a PaintListener. On state save every layer and snapshot is
 * written as a PNG into the injected storage directory, and only the file references travel in the
 * Parcel.
 */
package lt.telnolor.tasker.core.utils.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import lt.telnolor.tasker.core.storage.naming.FileLocation;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.stream.BitmapSource;

public class BrushView extends SurfaceView {

    private Context context;

    /**
     * Set by setErase; it switches onTouchEvent to committing each move segment at once.
     */
    private boolean erasing;
    private Path path;
    private Paint paint;
    private int paintColor = 0xFF6DBE64;
    /**
     * Wraps the current editable bitmap and must be rebuilt whenever bitmap is replaced, or
     * strokes would land in the old bitmap.
     */
    private Canvas canvas;
    private Bitmap bitmap;
    // paint for drawing the bitmap
    private Paint bitmapPaint;
    /**
     * Becomes true after the first onSizeChanged, and lets setBackgroundBitmap scale immediately
     * instead of deferring.
     */
    private boolean hasSize = false;

    private SurfaceHolder surfaceHolder;

    @Inject
    Storage fileStore;

    /**
     * Snapshots of the editable bitmap, newest last; pushUndo caps the two lists together at 11
     * entries.
     */
    private List<Bitmap> undoList, redoList;

    int viewHeight, viewWidth;

    /**
     * Drawn beneath the editable bitmap in list order; it may contain the scaled background.
     */
    ArrayList<Bitmap> layers;
    private Bitmap backgroundBitmap;
    /**
     * The scaled copy placed in layers, kept so a later resize can replace it in place.
     */
    private Bitmap scaledBackground;

    private PaintListener listener;

    public BrushView(Context context) {
        super(context);
        initView(context);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Below 11 combined entries the snapshot is simply appended. At the cap the oldest undo entry
     * is dropped first, and only when undo is empty is the oldest redo entry dropped, so the total
     * stays at 11. For example, with undo 6 and redo 5, the first undo entry goes and the new one
     * is appended, leaving 6 and 5.
     */
    private void pushUndo(Bitmap bitmap) {
        if ((undoList.size() + redoList.size()) < 11) {
            undoList.add(bitmap);
        } else if (undoList.size() > 0) {
            undoList.remove(undoList.get(0));
            undoList.add(bitmap);
        } else {
            redoList.remove(redoList.get(0));
            undoList.add(bitmap);
        }
    }

    /**
     * Runs after each finished stroke. A snapshot is pushed only when the bitmap differs pixel for
     * pixel from the newest undo entry, so a stroke that changed nothing adds no step. Only that
     * path notifies the listener.
     */
    private void saveStroke() {
        //check changes
        if (undoList.size() > 0) {
            //don't add if not changed
            if (!undoList.get(undoList.size() - 1)
                    .sameAs(bitmap)) {
                pushUndo(Bitmap.createBitmap(bitmap));
                notifyListener();
            }
        } else {
            // list empty
            pushUndo(copyBitmap(bitmap));
        }
    }

    /**
     * Compares against a freshly created bitmap of the same size and config, that is, a fully
     * transparent one.
     */
    private Boolean isBlank(Bitmap bitmap) {
        return bitmap.sameAs(Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig()));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.setUndoCount(undoList.size());
            listener.setRedoCount(redoList.size());
        }
    }

    /**
     * Fits the image inside w by h while keeping its aspect ratio, by taking the smaller of the
     * two scale factors. For example, a 2000x1000 image in a 1000x800 view gives scaleW 0.5 and
     * scaleH 0.8, so 0.5 is used and the result is 1000x500.
     */
    private void scaleBackground(Bitmap bitmap, int w, int h) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = (float) w / width;
        float scaleH = (float) h / height;
        // Choose the smaller
        float scale = scaleW > scaleH ? scaleH : scaleW;
        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Replacing the earlier scaled copy keeps it at the same depth, rather than stacking
        // another background on each resize.
        int index = scaledBackground == null ? -1 : layers.indexOf(scaledBackground);
        if (index >= 0) {
            layers.set(index, resizedBitmap);
            invalidate();
        } else {
            addLayer(resizedBitmap);
        }
        scaledBackground = resizedBitmap;
        // The editable bitmap is sized to the scaled image, but resetBitmap only replaces it while
        // it is null or blank.
        resetBitmap(resizedBitmap.getWidth(), resizedBitmap.getHeight());

        setLayoutParams(new LinearLayout.LayoutParams((resizedBitmap.getWidth()),
                (resizedBitmap.getHeight())));
    }

    /**
     * Seeds undo with the starting bitmap so there is a base state. moveLayer never moves a blank
     * top entry, so a blank base stays in the list.
     */
    private void ensureBaseLayer() {
        // Store empty bitmap in list
        if (undoList.size() == 0) {
            pushUndo(copyBitmap(bitmap));
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy, which a Canvas needs to draw into; the bitmaps that undo
     * and redo restore are made here.
     */
    private Bitmap copyBitmap(Bitmap bitmapToCopy) {
        return Bitmap.createBitmap(bitmapToCopy)
                .copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Draws layers in list order, so later layers cover earlier ones, using the view's own
     * transformation matrix.
     */
    private void drawLayers(Canvas canvas) {
        Matrix matrix = getMatrix();
        if (matrix != null && layers != null) {
            int startedAt = layers.size();
            for (int i = 0; i < startedAt; i++) {
                Bitmap activeLayer = layers.get(i);
                canvas.drawBitmap(activeLayer, matrix, null);
            }
        }
    }

    /**
     * Decodes the named file; a missing file is logged and yields null, as does data BitmapFactory
     * cannot decode.
     */
    private Bitmap loadBitmap(String directory, String fileName) {
        Bitmap b = null;
        try {
            File file = new File(directory, fileName);
            FileInputStream inputStream
                    = new FileInputStream(file);
            b = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * For undo, the top entry moves to redo only if it matches the current bitmap, and the current
     * bitmap then becomes a copy of the new top. For redo, a top entry that differs from the
     * current bitmap becomes current and moves to undo. Trace: with undo [blank, A] and current A,
     * undo moves A to redo, leaving current as the blank copy. A second undo sees a blank top and
     * moves nothing.
     */
    private void moveLayer(List<Bitmap> listFrom, List<Bitmap> listTo, Boolean undo) {
        Boolean currentBitmapExists = listFrom.size() > 0;
        if (currentBitmapExists
                && !isBlank(listFrom.get(listFrom.size() - 1))) {
            // undo
            if (undo) {
                if (bitmap.sameAs(listFrom.get(listFrom.size() - 1))) {
                    listTo.add(listFrom.remove(listFrom.size() - 1));
                }
                // set new current
                if (listFrom.size() > 0) {
                    bitmap = copyBitmap(listFrom.get(listFrom.size() - 1));
                }
            } else {
                if (!bitmap.sameAs(listFrom.get(listFrom.size() - 1))) {
                    bitmap = copyBitmap(listFrom.get(listFrom.size() - 1));
                    listTo.add(listFrom.remove(listFrom.size() - 1));
                }
            }
        }
        // Rebuilt because bitmap may have been replaced above.
        canvas = new Canvas(bitmap);
        invalidate();
        notifyListener();
    }

    /**
     * Creates a transparent editable bitmap only when there is none or the current one is blank,
     * so existing drawing survives size changes. The new bitmap also seeds the undo base through
     * ensureBaseLayer.
     */
    private void resetBitmap(int w, int h) {
        if (this.bitmap == null || isBlank(this.bitmap)) {
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            ensureBaseLayer();
        }
    }

    /**
     * Brush strokes are 15 px wide, anti-aliased, with round joins and caps; bitmapPaint dithers
     * the editable bitmap in onDraw.
     */
    private void initPaint() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStrokeWidth(15);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Inserts at index i, which moves the later layers one step up in the drawing order.
     */
    public void addLayer(int i, Bitmap bitmap) {
        layers.add(i, bitmap);
        invalidate();
    }

    public void addLayer(Bitmap bitmap) {
        layers.add(bitmap);
        invalidate();
    }

    /**
     * Flattens the picture for export. A copy of the editable bitmap is filled white, the layers
     * are drawn over it, and then the editable bitmap goes on top, so transparent areas come out
     * white. Returns null before any size has been set.
     */
    public Bitmap getBitmap() {
        if (bitmap != null) {
            Bitmap flat = copyBitmap(bitmap);
            Canvas flatCanvas = new Canvas(flat);
            flatCanvas.drawColor(Color.WHITE);
            drawLayers(flatCanvas);

            flatCanvas.drawBitmap(bitmap, 0, 0, null);
            return flat;
        }
        return null;
    }

    public float getCurrentBrushSize() {
        return paint.getStrokeWidth();
    }

    public ArrayList<Bitmap> getLayers() {
        return layers;
    }

    public int getLayersSize() {
        return layers.size();
    }

    public int getPaintColor() {
        return paintColor;
    }

    /**
     * Writes the layer as a PNG into the injected storage directory, under the name resolved by
     * FileLocation. It returns the handle that onRestoreInstanceState later reads back.
     */
    public StoredFile saveLayerFile(Bitmap layer, String name)
            throws IOException {
        BitmapSource source = new BitmapSource(
                layer, Bitmap.CompressFormat.PNG, 100);

        StoredFile storedFile = new StoredFileImpl(fileStore.getDirectory(),
                new FileLocation(name).resolve());

        storedFile.write(source);

        return storedFile;
    }

    /**
     * Resets the bitmap paint and the pending path, then asks resetBitmap for a bitmap of the last
     * view size. postInvalidate allows a call from outside the UI thread.
     */
    public void clearCanvas() {
        bitmapPaint.reset();
        path.reset();
        resetBitmap(viewWidth, viewHeight);
        this.postInvalidate();
    }

    /**
     * Injects dependencies and initializes the layer lists and paints.
     *
     * @param context
     */
    protected void initView(Context context) {

        // Injection must happen here because fileStore is needed when state is saved.
        AppComponentFactory.getComponent(context)
                .inject(this);

        this.context = context;
        surfaceHolder = getHolder();
        // Do not forget to enable saving instance state
        setSaveEnabled(true);
        setBackgroundColor(Color.WHITE);

        // layers
        layers = new ArrayList<>();
        //undo lists
        undoList = new ArrayList<>();
        redoList = new ArrayList<>();
        // create path and paints
        initPaint();
    }

    public boolean canRedo() {
        return redoList.size() > 0;
    }

    /**
     * True whenever the list holds anything, including the blank base snapshot, which undo will
     * not move.
     */
    public boolean canUndo() {
        return undoList.size() > 0;
    }

    /**
     * Layers are drawn first, then the editable bitmap, then the in-progress path, so the live
     * stroke shows on top before it is committed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw all the layers
        drawLayers(canvas);
        // Draw the bitmap with active layer
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Draw the doodle
        canvas.drawPath(path, paint);
    }

    /**
     * Expects the LayerState built by onSaveInstanceState; any other Parcelable throws
     * ClassCastException. Saved files are decoded and appended to the lists in saved order, and a
     * file whose path cannot be resolved is logged and skipped.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        LayerState ss = (LayerState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        //get bitmaps
        ArrayList<StoredFile> savedLayerFiles = ss.layers;
        ArrayList<StoredFile> savedUndoFiles = ss.undoLayers;
        ArrayList<StoredFile> savedRedoFiles = ss.redoLayers;

        for (StoredFile f: savedLayerFiles) {
            try {
                layers.add(loadBitmap(f.getDirectory().getCanonicalPath(), f.getName()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        for (StoredFile f: savedUndoFiles) {
            try {
                undoList.add(loadBitmap(f.getDirectory().getCanonicalPath(), f.getName()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        for (StoredFile f: savedRedoFiles) {
            try {
                redoList.add(loadBitmap(f.getDirectory().getCanonicalPath(), f.getName()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Refreshes the listener so undo and redo controls match the restored stacks.
        notifyListener();
        invalidate();
    }

    /**
     * Every bitmap is stored as a PNG file in fileStore's directory, and only the StoredFile
     * references go into the LayerState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        LayerState ss = new LayerState(superState);

        //save layers as files, list index in the name
        ArrayList<StoredFile> layerFiles = new ArrayList<>();
        ArrayList<StoredFile> undoLayerFiles = new ArrayList<>();
        ArrayList<StoredFile> redoLayerFiles = new ArrayList<>();

        // Clear current cache
        if (fileStore.getDirectory().exists()) {
            File[] contents = fileStore.getDirectory().listFiles();
            for (File file: contents) {
                file.delete();
            }
        }

        for (Bitmap layer : layers) {
            if (layer != null) {
                try {
                    // The file name joins the list prefix and the layer's index; for example, the
                    // third layer becomes "bitmap2" before FileLocation resolves it.
                    layerFiles.add(saveLayerFile(layer, "bitmap" + layers.indexOf(layer)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        for (Bitmap layer : undoList) {
            if (layer != null) {
                try {
                    undoLayerFiles.add(saveLayerFile(layer, "undo" + undoList.indexOf(layer)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        for (Bitmap layer : redoList) {
            if (layer != null) {
                try {
                    redoLayerFiles.add(saveLayerFile(layer, "redo" + redoList.indexOf(layer)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ss.layers = layerFiles;
        ss.undoLayers = undoLayerFiles;
        ss.redoLayers = redoLayerFiles;
        return ss;
    }

    /**
     * Records the size that clearCanvas and setBackgroundBitmap use later. It then scales a
     * pending background or creates the editable bitmap.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (backgroundBitmap != null) {
            // Make background same size as view
            scaleBackground(backgroundBitmap, w, h);
        } else {
            resetBitmap(viewWidth, viewHeight);
        }
        hasSize = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(touchX, touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isErasing()) {
                    // In eraser mode each segment is drawn into the bitmap at once and the path
                    // restarts at the current point, so the erasure shows while the finger moves.
                    path.lineTo(touchX, touchY);
                    canvas.drawPath(path, paint);
                    path.reset();
                    path = new Path();
                    path.moveTo(touchX, touchY);
                } else {
                    // Normal strokes only grow the path, and onDraw shows it until ACTION_UP
                    // commits it.
                    path.lineTo(touchX, touchY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Commits the stroke, after which saveStroke records an undo step if any pixels
                // changed.
                canvas.drawPath(path, paint);
                saveStroke();
                path.reset();
                path = new Path();
                invalidate();
                break;
            default:
                // Other actions are not consumed.
                return false;
        }

        return true;

    }

    public boolean isErasing() {
        return erasing;
    }

    public void redo() {
        if (redoList.size() > 0) {
            moveLayer(redoList, undoList, false);
        }
    }

    public void clearLayers() {
        layers.clear();
        invalidate();
    }

    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
    }

    /**
     * While erasing, the colour is only stored, and setErase(false) applies it later.
     */
    public void setColor(int newColor) {
        paintColor = newColor;
        if (!isErasing()) {
            paint.setColor(paintColor);
        }
    }

    /**
     * Eraser mode uses transparent paint with the CLEAR transfer mode, which wipes pixels of the
     * editable bitmap. Switching back restores the stored colour at full alpha and removes the
     * transfer mode.
     */
    public void setErase(boolean isErase) {
        erasing = isErase;
        if (isErase) {
            paint.setAlpha(0);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(paintColor);
            paint.setAlpha(255);
            // Remove xfer
            paint.setXfermode(null);
        }
    }

    public void setListener(PaintListener listener) {
        this.listener = listener;
    }

    public void removeLayer(int i) {
        layers.remove(i);
    }

    /**
     * Before the view has a size the bitmap is only stored, and onSizeChanged scales it later.
     */
    public void setBackgroundBitmap(Bitmap bmp) {
        backgroundBitmap = bmp;
        if (hasSize) {
            // Make background same size as view
            scaleBackground(bmp, viewWidth, viewHeight);
        }
    }

    public void undo() {
        if (undoList.size() > 0) {
            moveLayer(undoList, redoList, true);
        }
    }

    /**
     * Carries the three lists of StoredFile references. writeToParcel and the Parcel constructor
     * must keep the same order: layers, then undo, then redo.
     */
    static class LayerState extends BaseSavedState {
        ArrayList<StoredFile> layers;
        ArrayList<StoredFile> undoLayers;
        ArrayList<StoredFile> redoLayers;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(layers);
            out.writeList(undoLayers);
            out.writeList(redoLayers);
        }

        //required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<LayerState> CREATOR =
                new Parcelable.Creator<LayerState>() {
                    public LayerState createFromParcel(Parcel in) {
                        return new LayerState(in);
                    }

                    public LayerState[] newArray(int size) {
                        return new LayerState[size];
                    }
                };

        public LayerState(Parcelable superState) {
            super(superState);
        }

        private LayerState(Parcel in) {
            super(in);
            layers = new ArrayList<>();
            undoLayers = new ArrayList<>();
            redoLayers = new ArrayList<>();
            in.readList(layers, null);
            in.readList(undoLayers, null);
            in.readList(redoLayers, null);
        }
    }
}
