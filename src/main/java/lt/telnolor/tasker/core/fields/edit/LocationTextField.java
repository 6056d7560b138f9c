/*
 * An editable coordinate field that holds either a latitude or a longitude, set from XML
 * attributes or setters, and that can be paired with a second field of the opposite kind. The
 * field marked master finds its partner by the configured view id once it is attached and checks
 * the pairing, throwing if it is invalid. It then supplies a joint validator that requires both
 * fields to be filled or both to be empty, and only then runs each field's own range check.
 * Non-master fields return the base validators and add only their own regex check through
 * validate().
 */
package lt.telnolor.tasker.core.fields.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.demo.R;

public class LocationTextField extends EditTextField {

  /**
   * Resource id of the partner view read from the attributes; when it stays NO_ID,
   * onAttachedToWindow does no lookup.
   */
  private int slaveId;
  /**
   * Partner field, filled by the lookup on attach or by setSlaveLocationTextField; the master's
   * validator dereferences it, so it must be non-null before validation runs.
   */
  private LocationTextField slave;

  //config
  private boolean latitude;
  private boolean master;

  public LocationTextField(Context context) {
    this(context, null);
  }

  public LocationTextField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LocationTextField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Defaults when an attribute is absent: latitude false (so the field is a longitude), master
    // false, slave NO_ID; the TypedArray is recycled in finally even if a read throws.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocationTextField, 0, 0);

    try {
      latitude = a.getBoolean(R.styleable.LocationTextField_locationTextFieldLatitude, false);
      master = a.getBoolean(R.styleable.LocationTextField_locationTextFieldMaster, false);
      slaveId = a.getResourceId(R.styleable.LocationTextField_locationTextFieldSlave, NO_ID);
    } finally {
      a.recycle();
    }
  }

  public boolean isLatitude() {
    return latitude;
  }

  public boolean isMaster() {
    return master;
  }

  @Override
  public boolean validate() { //override base method
    // The coordinate regex runs only after base validation passes, so an error set by the base
    // check is not replaced by the coordinate error.
    boolean retv = super.validate();

    if (retv) {
      // Worked cases: latitude accepts "-89.123456" and "90.0" but rejects "90.5" and "45.1234567"
      // (seven decimals); longitude accepts "179.5" and "-180" but rejects "180.1"; both reject
      // "45." because a separator needs one to six digits after it.
      String validationRegexp = isLatitude()
          ? "^-?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))$" //try to validate latitude: -90..90, 6 decimal places
          : "^-?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))$"; //try to validate longitude: -180..180
      retv = getValue().matches(validationRegexp);

      if (!retv) {
        // The error is set on this field only; a failing partner sets its own when its validate()
        // runs.
        setError(getContext().getString(R.string.err_incorrect_coordinate));
      }
    }

    return retv;
  }

  public LocationTextField getSlaveLocationTextField() {
    return slave;
  }

  @Override
  public FieldController.FieldValidator getValidators() {
    // Only the master builds the joint validator, so the pair is checked once, from the master's
    // side.
    if (isMaster()) {
      /**
       * Joint validator for longitude and latitude.
       * Each coordinate either must be filled in both fields or left empty in both.
       */
      return new FieldController.FieldValidator() {
        @Override
        public boolean isValid(FieldController fieldController) {
          // The partner is fetched through the controller by the slave's id, so slave must already
          // be resolved here or this line throws.
          LocationTextField slaveLocTF = (LocationTextField) fieldController.getField(slave.getId());

          // If exactly one field is empty, the empty field gets marked and the pair is invalid.
          // Because of this return, the branches below are only reached with both fields
          // filled or both empty.
          if (isEmpty() != slaveLocTF.isEmpty()) {
            if (TextUtils.isEmpty(getValue())) {
              setError(getContext().getString(R.string.err_field_required));
            }
            if (TextUtils.isEmpty(slaveLocTF.getValue())) {
              slaveLocTF.setError(getContext().getString(R.string.err_field_required));
            }

            return false;
          }

          if (!TextUtils.isEmpty(getValue()) && TextUtils.isEmpty(slaveLocTF.getValue())) {
            slaveLocTF.setError(getContext().getString(R.string.err_field_required));
          } else if (TextUtils.isEmpty(getValue()) && !TextUtils.isEmpty(slaveLocTF.getValue())) {
            setError(getContext().getString(R.string.err_field_required));
          } else if (TextUtils.isEmpty(getValue()) && TextUtils.isEmpty(slaveLocTF.getValue())) {
            // Both empty counts as valid and skips the regex, because an empty string would fail
            // either coordinate pattern.
            return true;
          }

          //run regexp validation on each location separately
          boolean masterValid = fieldController.getField(getId()).validate();
          boolean slaveValid = fieldController.getField(slave.getId()).validate();
          // Both validate() calls run before they are combined, so each field shows its own error;
          // putting them inside one && expression would skip the slave's check whenever the master
          // fails.
          return masterValid && slaveValid;
        }
      };
    } else {
      return super.getValidators();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The lookup searches only the subtree of the direct parent, which must be a ViewGroup, so the
    // partner has to sit under the same parent.
    if (slaveId != NO_ID) {
      slave = ((ViewGroup) getParent()).findViewById(slaveId);
    }

    // A master with no partner, a partner of the same coordinate type, or a partner that is itself
    // a master throws IllegalStateException when the field is attached, before any validation can
    // run.
    if (master) {
      if (slave == null) {
        throw new IllegalStateException("slave not found on master location field");
      }
      if (isLatitude() == slave.isLatitude()) {
        throw new IllegalStateException("coordinate types are the same");
      }
      if (slave.isMaster()) {
        throw new IllegalStateException("slave cannot be master");
      }
    }
  }

  public void setLatitude(boolean latitude) {
    this.latitude = latitude;
  }

  public void setMaster(boolean master) {
    this.master = master;
  }

  /**
   * If a slave id was configured, onAttachedToWindow replaces this reference with the looked-up
   * view, and setting it here does not rerun the pairing checks.
   */
  public void setSlaveLocationTextField(LocationTextField slave) {
    this.slave = slave;
  }
}
