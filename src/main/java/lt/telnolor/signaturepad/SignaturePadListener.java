package lt.telnolor.signaturepad;

/**
 * Asked when the user touches a pad that shows a saved signature.
 */
public interface SignaturePadListener {

    /**
     * @param signatureValid whether the pad holds a signature
     * @return true to let the user draw over it, false to keep it untouched
     */
    boolean onSignatureBlocked(boolean signatureValid);
}
