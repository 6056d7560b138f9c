/*
 * A key and label pair for autocomplete suggestions.
 */
package lt.telnolor.tasker.core.models.autocomplete;

public class AutocompleteItem {
	
	private String key;
	private String label;

    /**
     * Compares keys only and ignores labels; needs a non-null key on this item and a non-null
     * argument.
     */
    public boolean hasSameKey( AutocompleteItem obj ) {
        if ( getKey().equals( obj.getKey() ) ) return true;

        return false;
    }

	public String getKey () {
		return key;
	}
	
	public String getLabel () {
		return label;
	}
	
	public void setKey ( String key ) {
		this.key = key;
	}
	
	public void setLabel ( String label ) {
		this.label = label;
	}
	
}
