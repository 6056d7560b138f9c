/*
 * Custom FrameLayout that stacks a SignaturePad over an inflated background showing an optional
 * logo and caption. The three-argument constructor reads the pad attributes from XML and builds
 * the background from them. It then adds the background first and the pad second, so the pad is
 * drawn on top. The other constructors delegate with null attributes and style 0, setEnabled
 * forwards to the pad, and setText switches the caption's visibility.
 */
package lt.telnolor.signaturepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SignatureContainer extends FrameLayout {

    private int backgroundColor;
    private TextView textView;
    private int logoResource;
    private int signatureImageHeight;
    private int signatureImageMaxHeight;
    private int logoTopBottomMargin;
    private int logoLeftRightMargin;
    private SignaturePad signaturePad;

    public int getColorCompat(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The theme-aware getColor is used on API 23 and later, and the older one-argument
            // call below that.
            return context.getResources().getColor(color, context.getTheme());
        } else {
            return context.getResources().getColor(color);
        }
    }

    public SignaturePad getSignaturePad() {
        return signaturePad;
    }

    public SignatureContainer(Context context) {
        this(context, null);
    }

    public SignatureContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes from Resources2.styleable select values from this array; with null attrs, each
        // read below returns its default.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                Resources2.styleable.SignaturePad,
                0, 0);

        String text;
        int textColor;
        int backgroundDrawable;
        // Values are copied into fields and locals before the finally block recycles the array,
        // which must not be read afterwards.
        try {
            logoResource = attributes.getResourceId(Resources2.styleable.SignaturePad_pad_imageLogoResource, -1);
            text = attributes.getString(Resources2.styleable.SignaturePad_pad_text);
            textColor = attributes.getColor(Resources2.styleable.SignaturePad_pad_text_color, 0);
            backgroundColor = attributes.getColor(Resources2.styleable.SignaturePad_pad_backgroundColor, 0);
            backgroundDrawable = attributes.getResourceId(Resources2.styleable.SignaturePad_pad_backgroundDrawable, 0);
            // Heights and margins are read as plain ints and passed straight to LayoutParams and
            // setMaxHeight, so they are pixel counts.
            signatureImageHeight = attributes.getInt(Resources2.styleable.SignaturePad_pad_signature_image_height, 0);
            signatureImageMaxHeight = attributes.getInt(Resources2.styleable.SignaturePad_pad_signature_image_max_height, 0);
            logoLeftRightMargin = attributes.getInt(Resources2.styleable.SignaturePad_pad_signature_logo_left_right_margin, 0);
            logoTopBottomMargin = attributes.getInt(Resources2.styleable.SignaturePad_pad_signature_logo_top_bottom_margin, 0);
        } finally {
            attributes.recycle();
        }

        signaturePad = new SignaturePad(context, attrs);

        View backgroundView = FrameLayout.inflate(context, Resources2.layout.widget_signature_logo, null);

        textView = backgroundView.findViewById(Resources2.id.textView);
        // 0 means unset here, so a fully transparent color cannot be chosen and the layout's own
        // color stays.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        // Runs only after textView is assigned, since setText reads it.
        setText(text);

        if (backgroundColor != 0) {
            backgroundView.setBackgroundColor(backgroundColor);
        }

        // Applied after the color, so when both are set the drawable replaces the plain color.
        if (backgroundDrawable != 0) {
            backgroundView.setBackgroundResource(backgroundDrawable);
        }

        ImageView logoView = backgroundView.findViewById(Resources2.id.logo_view);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // -1 is the default set above and means no logo, which hides the logo view.
        if (logoResource != -1) {
            logoView.setImageResource(logoResource);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    signatureImageHeight);

            // Margins are symmetric: a value of 16 gives 16 on the left and 16 on the right.
            layoutParams.rightMargin = layoutParams.leftMargin = logoLeftRightMargin;
            layoutParams.bottomMargin = layoutParams.topMargin = logoTopBottomMargin;

            logoView.setMaxHeight(signatureImageMaxHeight);
            logoView.setLayoutParams(layoutParams);
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }

        addView(backgroundView);
        addView(signaturePad);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the pad changes: super is not called, so the container's own enabled flag stays as
        // it was.
        signaturePad.setEnabled(enabled);
    }

    public void setText(@Nullable String text) {
        // isEmpty covers both null and "", which hides the caption instead of leaving an empty
        // line.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
