/*
 * Jackson-mapped value object for one history entry: end time, client, title, user and a summary
 * link. Properties are bound through annotated getters and setters that share the key constants,
 * so reading and writing use the same JSON names. equals and hashCode both cover all five fields,
 * treating two nulls as equal, so entries compare by value.
 */
package lt.telnolor.tasker.core.objecthistory;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.network.api.NetworkEntity;

import org.threeten.bp.OffsetDateTime;

/**
 * Extra fields in the server payload are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectHistoryEntity implements NetworkEntity {

  private static final String ENDED = "ended";
  private static final String CLIENT = "client";
  private static final String TITLE = "title";
  private static final String USER = "user";
  /**
   * The JSON key is "summary" even though the field and accessors say summaryUrl.
   */
  private static final String SUMMARY_URL = "summary";
  private OffsetDateTime ended;
  private String client;
  private String title;
  private String user;
  private String summaryUrl;

  /**
   * Needed by Jackson, which creates the object empty and then fills it through the setters.
   */
  public ObjectHistoryEntity() {
  }

  public ObjectHistoryEntity(OffsetDateTime ended, String client, String title, String user,
      String summaryUrl) {
    this.ended = ended;
    this.client = client;
    this.title = title;
    this.user = user;
    this.summaryUrl = summaryUrl;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means a subclass instance is never equal to an instance of this class.
    if (o == null || getClass() != o.getClass()) return false;

    ObjectHistoryEntity that = (ObjectHistoryEntity) o;

    // Each field matches when both are null or when equals holds; the first mismatch returns
    // false.
    if (ended != null ? !ended.equals(that.ended) : that.ended != null) return false;
    if (client != null ? !client.equals(that.client) : that.client != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (user != null ? !user.equals(that.user) : that.user != null) return false;
    return summaryUrl != null ? summaryUrl.equals(that.summaryUrl) : that.summaryUrl == null;
  }

  @JsonProperty(CLIENT) public String getClient() {
    return client;
  }

  @JsonProperty(ENDED) public OffsetDateTime getEnded() {
    return ended;
  }

  @JsonProperty(SUMMARY_URL) public String getSummaryUrl() {
    return summaryUrl;
  }

  @JsonProperty(TITLE) public String getTitle() {
    return title;
  }

  @JsonProperty(USER) public String getUser() {
    return user;
  }

  @Override public int hashCode() {
    // Combines the same five fields as equals with the multiplier 31, a null field adding 0; with
    // every field null each step gives 31*0+0, so the result is 0.
    int result = (ended != null ? ended.hashCode() : 0);
    result = 31 * result + (client != null ? client.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (user != null ? user.hashCode() : 0);
    result = 31 * result + (summaryUrl != null ? summaryUrl.hashCode() : 0);
    return result;
  }

  @JsonProperty(CLIENT) public void setClient(String client) {
    this.client = client;
  }

  @JsonProperty(ENDED) public void setEnded(OffsetDateTime ended) {
    this.ended = ended;
  }

  @JsonProperty(SUMMARY_URL) public void setSummaryUrl(String summaryUrl) {
    this.summaryUrl = summaryUrl;
  }

  @JsonProperty(TITLE) public void setTitle(String title) {
    this.title = title;
  }

  @JsonProperty(USER) public void setUser(String user) {
    this.user = user;
  }

  @Override public String toString() {
    // Prints all five fields, strings in single quotes.
    return "ObjectHistoryEntity{" +
        "ended=" + ended +
        ", client='" + client + '\'' +
        ", title='" + title + '\'' +
        ", user='" + user + '\'' +
        ", summaryUrl='" + summaryUrl + '\'' +
        '}';
  }
}
