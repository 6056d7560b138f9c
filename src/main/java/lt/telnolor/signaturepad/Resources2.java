/*
 * Constant tables of Android resource ids used by SignatureContainer: a layout, view ids, a
 * string, a color, attribute ids, and the SignaturePad styleable array together with the index of
 * each attribute in it. The nested holders only carry constants, and their private constructors
 * keep them from being instantiated.
 */
package lt.telnolor.signaturepad;

public final class Resources2 {

    private Resources2() {}

    public static final class string {
        public static final int app_name = 0x7f120072;

        private string() {}
    }

    public static final class layout {
        /**
         * Inflated by SignatureContainer as the background behind the pad; logo_view and textView
         * are looked up inside it.
         */
        public static final int widget_signature_logo = 0x7f0d02c8;

        private layout() {}
    }

    public static final class id {
        public static final int logo_view = 0x7f0a0364;
        public static final int textView = 0x7f0a061b;

        private id() {}
    }

    public static final class color {
        public static final int color_grey = 0x7f060043;

        private color() {}
    }

    public static final class attr {
        public static final int pad_backgroundColor = 0x7f04029f;
        public static final int pad_backgroundDrawable = 0x7f0402a0;
        public static final int pad_imageLogoResource = 0x7f0402a1;
        public static final int pad_maxWidth = 0x7f0402a2;
        public static final int pad_minWidth = 0x7f0402a3;
        public static final int pad_penColor = 0x7f0402a4;
        public static final int pad_signature_image_height = 0x7f0402a5;
        public static final int pad_signature_image_max_height = 0x7f0402a6;
        public static final int pad_signature_logo_left_right_margin = 0x7f0402a7;
        public static final int pad_signature_logo_top_bottom_margin = 0x7f0402a8;
        public static final int pad_text = 0x7f0402a9;
        public static final int pad_text_color = 0x7f0402aa;
        public static final int pad_velocityFilterWeight = 0x7f0402ab;

        private attr() {}
    }

    public static final class styleable {
        /**
         * Each index is the position of the matching attribute id in the SignaturePad array below,
         * as read back from the TypedArray; e.g. SignaturePad_pad_text = 10 picks the eleventh
         * entry, the pad_text id.
         */
        public static final int SignaturePad_pad_backgroundColor = 0;
        public static final int SignaturePad_pad_backgroundDrawable = 1;
        public static final int SignaturePad_pad_imageLogoResource = 2;
        public static final int SignaturePad_pad_maxWidth = 3;
        public static final int SignaturePad_pad_minWidth = 4;
        public static final int SignaturePad_pad_penColor = 5;
        public static final int SignaturePad_pad_signature_image_height = 6;
        public static final int SignaturePad_pad_signature_image_max_height = 7;
        public static final int SignaturePad_pad_signature_logo_left_right_margin = 8;
        public static final int SignaturePad_pad_signature_logo_top_bottom_margin = 9;
        public static final int SignaturePad_pad_text = 10;
        public static final int SignaturePad_pad_text_color = 11;
        public static final int SignaturePad_pad_velocityFilterWeight = 12;
        /**
         * Repeats the attr ids above in ascending order and must stay in step with the index
         * constants, so adding or moving an entry means renumbering those indexes.
         */
        public static final int[] SignaturePad = new int[] {
                0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5,
                0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab
        };

        private styleable() {}
    }
}
