/*
 * Empty class that declares no fields, constructors or methods.
 */
package lt.telnolor.tasker.core.sync2.signature;

public class SignaturePlaceholder {
}
