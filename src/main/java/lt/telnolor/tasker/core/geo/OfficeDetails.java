/*
 * Builds text about an owner's office: a newline-separated block of title, email, phone and
 * address, or an empty string for owners that are not offices, plus a display name taken from the
 * owner's user. The constructor requires a non-null owner and user, which getDisplayName depends
 * on.
 */
package lt.telnolor.tasker.core.geo;

import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.ui.commons.text2.TextJoiner;

public class OfficeDetails {
  private OwnerEntity owner;

  public OfficeDetails(OwnerEntity ownerEntity) {
    if (ownerEntity == null) throw new IllegalArgumentException("ownerEntity can not be null");
    if (ownerEntity.getUser() == null) throw new IllegalArgumentException("user can not be null");
    this.owner = ownerEntity;
  }

  /**
   * Null texts are skipped, and a newline is added only when something was already written, so
   * with a null title the email starts the block with no leading newline.
   */
  private void appendLine(StringBuilder template, String text, boolean newLine) {
    if (text != null) {
      if (newLine && template.length() > 0) {
        template.append("\n");
      }
      template.append(text);
    }
  }

  public String buildText() {
    StringBuilder builder = new StringBuilder();

    if (!owner.isOffice()) {
      return "";
    }

    OfficeEntity office = owner.getOffice();

    appendLine(builder, office.getTitle(), false);
    appendLine(builder, office.getEmail(), true);
    appendLine(builder, office.getPhone(), true);
    appendLine(builder, office.getAddress(), true);

    return builder.toString();
  }

  public String getDisplayName() {
    return TextJoiner
        .joinNonEmptyWithSpace(owner.getUser().getName(), owner.getUser().getSurname()).toString();
  }
}
