/*
 * Binds cursor rows to list items whose layout depends on a per-position view type.
 * getItemViewType picks the type by listType: "all_places" gives only the first row a header,
 * client and object style lists are always plain current rows, and other lists compare each row's
 * "created" day with today and with the previous row through resolveViewType. newView builds a
 * header or plain shell, appends the current or past layout with separators, and collects bindings
 * from the first shell of each kind into currentItems and pastItems. bindView reads the type back
 * from the view tag, fills the bound views, wires the action buttons to the listener and finally
 * calls bindListener. Past rows are recorded so isEnabled reports them as disabled, and "note"
 * lists get an extra header that appears where the visible flag changes.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.cursor.MateGuidsSource;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.fields.ImageField;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.ChronoField;

/**
 * Column binding cursor adapter which works with headers. Binds columns from an Cursor to the views
 * defined in an XML file\provides headers
 */
public class HeaderCursorAdapter extends ColumnBindingCursorAdapter {
   public static String TAG = "WorksAdapter";
   /**
    * parseFormatter reads stored ISO timestamps from the "created" column, and displayFormatter
    * renders the shortened date shown in the list.
    */
   private static final DateTimeFormatter parseFormatter = DateTimeFormats.isoDateTimeFormatter();
   private static final DateTimeFormatter displayFormatter = DateTimeFormats.dateFormatter();
   /**
    * Bindings gathered from the first shell inflated for each kind are reused for every later row
    * of that kind, so all current layouts, and likewise all past layouts, must expose the same
    * view ids.
    */
   private ArrayList<ColumnBinding> currentItems;
   private ArrayList<ColumnBinding> pastItems;
   private Set<String> selectedKeys = null;
   private int currentLayoutId;
   private int pastLayoutId;
   private Context context2;
   private ImageLoader imageLoader;
   private ItemBindListener bindListener;
   private String listType;
   private MateGuidsSource handler;
   private String userId;
   private String sectionColumn;
   /**
    * Positions classified as past rows are appended by getItemViewType, and isEnabled checks
    * membership here.
    */
   private List<Integer> disabledPositions = new ArrayList<Integer>();
   private boolean editable;
   private boolean deletable;
   /**
    * A value of -1 means no top layout; otherwise newView adds the top layout and a separator to
    * header shells only.
    */
   private int topLayoutId = -1;
   private int bottomLayoutId = -1;

   public HeaderCursorAdapter(Context con, AccountSession accountant, int layout, Cursor cu, int flags, int currentLayoutId, int pastLayoutId,
         int topLayoutId, int bottomLayoutId, String listType, String sectionColumn, MateGuidsSource handler, boolean editable, boolean deletable) {
      super(con, layout, cu, flags);
      this.context2 = con;
      this.currentLayoutId = currentLayoutId;
      this.pastLayoutId = pastLayoutId;
      this.topLayoutId = topLayoutId;
      this.bottomLayoutId = bottomLayoutId;
      this.imageLoader = ImageLoader.getInstance();
      this.sectionColumn = sectionColumn;
      this.listType = listType;
      this.handler = handler;
      this.editable = editable;
      this.deletable = deletable;
      // If no user is logged in, the exception is swallowed and userId stays null.
      try {
         userId = accountant.getUserIdOrThrow();
      } catch (NoUserLoggedInException ignored) {
      }
   }

   private void setHeaderLabel(TextView tv, boolean is_visible) {
      if (is_visible) {
         tv.setText(R.string.lbl_visible_notes_title);
      } else {
         tv.setText(R.string.lbl_invisible_notes_title);
      }
   }

   /**
    * The header starts GONE and is toggled later by updateHeader. Padding is converted from dp to
    * pixels, so on a density 2.0 screen 5dp becomes 10px and 15dp becomes 30px.
    */
   private void addNoteHeader(ViewGroup parent, Context context, Cursor cursor) {
      TextView tv = new TextView(context);
      tv.setTextColor(context.getResources().getColor(R.color.labelfield_color_grey));
      tv.setAllCaps(true);
      tv.setTextSize(16);
      tv.setVisibility(View.GONE);
      int padding_5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
      int padding_15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
      tv.setPadding(padding_5, padding_15, padding_5, padding_5);
      tv.setId(R.id.noteHeaderText);
      tv.setBackgroundColor(context.getResources().getColor(R.color.test_white));
      parent.addView(tv);
   }

   /**
    * Only views built for "note" lists contain noteHeaderText, so for other views the null check
    * makes this a no-op.
    */
   private void updateHeader(View view, Cursor cursor, int viewType) {
      HeaderState headerState = getHeaderState(cursor.getPosition(), viewType);
      TextView headerView = (TextView) view.findViewById(R.id.noteHeaderText);
      if (headerView != null) {
         if (headerState == HeaderState.WithHeader) {
            headerView.setVisibility(View.VISIBLE);
            setHeaderLabel(headerView, isVisibleItem(cursor));
         } else {
            headerView.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Picks the row's layout by comparing calendar day numbers against today. A row dated today is
    * "current" and gets a header only when it is the first row. A past row gets a header when its
    * day offset differs from the previous row's. For example, with today 100, the current row on
    * 98 and the previous row on 98, 2 - 2 = 0 gives PastItemOnly, while a previous row on 99 gives
    * 2 - 1 = 1 and PastItemWithHeader.
    */
   static ItemViewType resolveViewType(OffsetDateTime today, OffsetDateTime currentDate, @Nullable OffsetDateTime nextDate) {
      // nextDate holds the previous row's date; it is null for the first row or when that row's
      // date could not be parsed.
      int nextDay = nextDate != null ? (int) (today.toLocalDate().toEpochDay() - nextDate.toLocalDate().toEpochDay()) : 0;
      int previouseDay = (int) (today.toLocalDate().toEpochDay() - currentDate.toLocalDate().toEpochDay());
      if (previouseDay == 0) {
         if (nextDate == null) {  // Header, current view
            return ItemViewType.CurrentItemWithHeader;
         } else { // No header, current view
            return ItemViewType.CurrentItemOnly;
         }
      } else {
         if (nextDate != null) { // past item, header only when the day changes
            return previouseDay - nextDay != 0 ? ItemViewType.PastItemWithHeader : ItemViewType.PastItemOnly;
         } else {
            // With no previous date, a past row always opens a new header.
            return ItemViewType.PastItemWithHeader;
         }
      }
   }

   private boolean isVisibleItem(Cursor cursor) {
      if (cursor.getInt(cursor.getColumnIndex("visible")) == 1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Header view types always show the header. Other types show it only when the "visible" flag
    * differs from the previous row's, for example 1 followed by 0. With no cursor, null is
    * returned, and updateHeader treats that as no header.
    */
   private HeaderState getHeaderState(int position, int viewType) {
      switch (ItemViewType.fromCode(viewType)) {
         case PastItemWithHeader:
         case CurrentItemWithHeader:
            return HeaderState.WithHeader;

         default: {
            boolean is_visible, is_visible_prior_position;
            Cursor c = getCursor();
            if (c == null) {
               return null;
            }
            c.moveToPosition(position);
            c.moveToPosition(position - 1);
            if (c.getInt(c.getColumnIndex("visible")) == 1) {
               is_visible_prior_position = true;
            } else {
               is_visible_prior_position = false;
            }
            // Moves the cursor back to the row being bound so callers reading it afterwards see
            // the right row.
            c.moveToPosition(position);

            if (c.getInt(c.getColumnIndex("visible")) == 1) {
               is_visible = true;
            } else {
               is_visible = false;
            }

            if (is_visible_prior_position != is_visible) {
               return HeaderState.WithHeader;
            } else {
               return HeaderState.Regular;
            }
         }
      }
   }

   @Override
   public void bindView(View view, Context context, Cursor cursor) {
      // The guid is captured as final before anything else so the click handlers below report the
      // row they were bound with.
      final String guid = cursor.getString(cursor.getColumnIndex("guid"));
      // Rows alternate backgrounds, with odd positions grey and even positions white, while the
      // header container stays white.
      if (cursor.getPosition() % 2 == 1) {
         view.setBackgroundColor(context2.getResources().getColor(R.color.list_item_grey));
      } else {
         view.setBackgroundColor(context2.getResources().getColor(android.R.color.white));
      }

      View headerContainer = view.findViewById(R.id.header_container);
      if (headerContainer != null) {
         headerContainer.setBackgroundColor(context2.getResources().getColor(android.R.color.white));
      }

      // The tag set by newView holds the view-type code, so every view passed here must have been
      // built by newView.
      int viewType = (Integer) view.getTag();
      // Update header to ensure that header is visible only if necessary
      if (listType.equals("note")) {
         updateHeader(view, cursor, viewType);
      }

      int[] from = null;
      int itemsCount = 0;

      ArrayList<ColumnBinding> columnBindings = null;
      // from[i] is the cursor column for the i-th binding, and itemsCount limits the loop to the
      // bindings of the kind this view was built as.
      switch (ItemViewType.fromCode(viewType)) {
         case PastItemWithHeader:
            itemsCount = pastItems.size();
            columnBindings = pastItems;
            from = getColumnIndices(cursor, pastItems);
            break;

         case CurrentItemWithHeader:
            itemsCount = currentItems.size();
            columnBindings = currentItems;
            from = getColumnIndices(cursor, currentItems);
            break;

         case CurrentItemOnly:
            itemsCount = currentItems.size();
            columnBindings = currentItems;
            from = getColumnIndices(cursor, currentItems);
            break;

         case PastItemOnly:
            itemsCount = pastItems.size();
            columnBindings = pastItems;
            from = getColumnIndices(cursor, pastItems);
            break;
      }

      for (int i = 0; i < itemsCount; i++) {
         View v = view.findViewById(columnBindings.get(i).id);
         if (v != null) {

            boolean bound = false;
            // A registered viewBinder gets the first chance at each view; when it returns true,
            // the default text and image handling is skipped.
            if (viewBinder != null) {
               bound = viewBinder.setViewValue(v, cursor, from[i]);
            }

            if (!bound) {
               String text = cursor.getString(from[i]);
               // Only label fields whose source column is "created" are reformatted. On a parse or
               // format failure the raw text is kept and the exception is reported.
               if (!TextUtils.isEmpty(text) && v instanceof BaseLabelField && ((BaseLabelField) v).getSourceColumn().equals("created")) {
                  try {
                     OffsetDateTime date = OffsetDateTime.parse(text, parseFormatter);
                     text = displayFormatter.format(date);
                  } catch (DateTimeParseException e) {
                     CrashReporter.reportException(e);
                     e.printStackTrace();
                  } catch (DateTimeException ex) {
                     CrashReporter.reportException(ex);
                  }
               }
               if (text == null) {
                  text = "";
               }

               if (v instanceof TextView) {
                  setTextValue((TextView) v, text);
               } else if (v instanceof ImageField) {
                  String image_url = text;
                  if (!TextUtils.isEmpty(image_url)) {
                     v.setVisibility(View.VISIBLE);
                     imageLoader.displayImage(image_url, (ImageView) v);

                  } else {
                     v.setVisibility(View.GONE);
                  }
               } else {
                  throw new IllegalStateException(v.getClass().getName() + " is not a  view that can be bounds by this SimpleCursorAdapter");
               }
            }
         }

      }

      TextView dateListItemName = ((TextView) view.findViewById(R.id.textViewDateHeader));
      if (dateListItemName != null) {
         // Shows the first ten characters of the raw "created" string, which for an ISO timestamp
         // is the date part.
         dateListItemName.setText(cursor.getString(cursor.getColumnIndex("created")).substring(0, 10));
      }

      ImageButton delete_button = (ImageButton) view.findViewById(R.id.delete_button);
      // The delete button is shown or hidden by the deletable flag and wired to the row's guid,
      // but only when a listener is set.
      if (delete_button != null && listener != null) {
         delete_button.setVisibility(deletable ? View.VISIBLE : View.INVISIBLE);
         delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onDelete(guid);
            }
         });
      }

      ImageButton edit_button = (ImageButton) view.findViewById(R.id.edit_button);
      if (edit_button != null) {
         // The edit button's visibility follows editable even without a listener, whereas its
         // click handler needs one.
         edit_button.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
         if (listener != null) {
            edit_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  listener.onOpen(guid);
               }
            });
         }
      }

      ImageButton phone_button = (ImageButton) view.findViewById(R.id.phone_button);
      if (phone_button != null && listener != null) {
         // The phone and email buttons are INVISIBLE rather than GONE when the value is empty, so
         // the row keeps its layout; otherwise the value is passed to listener.onShare or
         // listener.onEdit respectively.
         final String phone = cursor.getString(cursor.getColumnIndex("phone"));
         if (!Strings.isNullOrEmpty(phone)) {
            phone_button.setVisibility(View.VISIBLE);
            phone_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  listener.onShare(phone);
               }
            });
         } else {
            phone_button.setVisibility(View.INVISIBLE);
         }
      }

      ImageButton email_button = (ImageButton) view.findViewById(R.id.email_button);
      if (email_button != null && listener != null) {
         final String email = cursor.getString(cursor.getColumnIndex("email"));
         if (!Strings.isNullOrEmpty(email)) {
            email_button.setVisibility(View.VISIBLE);
            email_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  listener.onEdit(email);
               }
            });
         } else {
            email_button.setVisibility(View.INVISIBLE);
         }
      }

      ImageView picturebutton = (ImageView) view.findViewById(R.id.picture_button);
      if (picturebutton != null && listener != null) {
         picturebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onRename(guid);
            }
         });
      }

      // bindListener runs last, so it can change anything set above for this row.
      if (bindListener != null) {
         bindListener.onBind(view, guid, cursor);
      }
   }

   @Override
   public View newView(Context context, Cursor cursor, ViewGroup parent) {
      View v = null;
      int position = cursor.getPosition();
      // Asking getItemViewType here also records past rows into disabledPositions.
      int viewType = getItemViewType(position);
      switch (ItemViewType.fromCode(viewType)) {
         case PastItemWithHeader:
            TaskLog.debugTagged(TAG, "pastItemWithHeader");
            v = inflater.inflate(R.layout.fragment_lw_tabfragment_adapter_header, parent, false);
            if (listType.equals("note")) {
               addNoteHeader((ViewGroup) v, context, cursor);
            }

            TextView tv_date = (TextView) v.findViewById(R.id.textViewDateHeader);
            tv_date.setText(cursor.getString(cursor.getColumnIndex("created")).substring(0, 10));

            // The top layout and its separator go only into header shells, between the header and
            // the row layout.
            if (topLayoutId != -1) {
               View topView = inflater.inflate(topLayoutId, parent, false);
               ((ViewGroup) v).addView(topView);
               View seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal, parent, false);
               ((ViewGroup) v).addView(seperatorView);
            }

            View pastView = inflater.inflate(pastLayoutId, parent, false);
            ((ViewGroup) v).addView(pastView);
            View seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal, parent, false);
            ((ViewGroup) v).addView(seperatorView);

            // Bindings are collected only while the list is absent or empty, so later shells of
            // the same kind reuse the first one's bindings.
            if (pastItems == null || pastItems.isEmpty()) {
               pastItems = collectBindings((ViewGroup) v);
            }
            break;

         case CurrentItemWithHeader:
            TaskLog.debugTagged(TAG, "currentItemWithHeader");
            v = inflater.inflate(R.layout.fragment_lw_tabfragment_adapter_header, parent, false);
            if (listType.equals("note")) {
               addNoteHeader((ViewGroup) v, context, cursor);
            }

            if (topLayoutId != -1) {
               View topView = inflater.inflate(topLayoutId, parent, false);
               ((ViewGroup) v).addView(topView);
               seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal, parent, false);
               ((ViewGroup) v).addView(seperatorView);
            }

            View currentView = inflater.inflate(currentLayoutId, parent, false);
            ((ViewGroup) v).addView(currentView);
            // Current rows end with the light separator, while past rows end with the regular one.
            seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal_light, parent, false);
            ((ViewGroup) v).addView(seperatorView);

            if (currentItems == null || currentItems.isEmpty()) {
               currentItems = collectBindings((ViewGroup) v);
            }
            break;

         case CurrentItemOnly:
            v = inflater.inflate(R.layout.fragment_lw_tabfragment_adapter_item, parent, false);
            if (listType.equals("note")) {
               addNoteHeader((ViewGroup) v, context, cursor);
            }
            currentView = inflater.inflate(currentLayoutId, parent, false);
            seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal_light, parent, false);
            ((ViewGroup) v).addView(currentView);
            ((ViewGroup) v).addView(seperatorView);
            if (currentItems == null || currentItems.isEmpty()) {
               currentItems = collectBindings((ViewGroup) v);
            }
            break;

         case PastItemOnly:
            v = inflater.inflate(R.layout.fragment_lw_tabfragment_adapter_item, parent, false);
            if (listType.equals("note")) {
               addNoteHeader((ViewGroup) v, context, cursor);
            }
            pastView = inflater.inflate(pastLayoutId, parent, false);
            ((ViewGroup) v).addView(pastView);
            seperatorView = inflater.inflate(R.layout.widget_seperator_horizontal, parent, false);
            ((ViewGroup) v).addView(seperatorView);

            if (pastItems == null || pastItems.isEmpty()) {
               pastItems = collectBindings((ViewGroup) v);
            }
            break;
      }

      v.setTag(viewType);

      return v;
   }


   @Override
   public int getItemViewType(int position) {
      // The listed types never reach the date check: "all_places" gives the first row a header and
      // makes every row past, and the client and object list types are always plain current rows
      // and are never disabled.
      if (listType.equals("all_places")) {
         return (position == 0 ? ItemViewType.PastItemWithHeader.getCode() : ItemViewType.PastItemOnly.getCode());
      } else if (listType.equals("client") ||
            listType.equals("object") ||
            listType.equals("responsiblePerson") ||
            listType.equals("object_client_join")) {
         return ItemViewType.CurrentItemOnly.getCode();
      } else {
         Cursor cursor = getCursor();
         if (cursor == null) {
            // With no cursor, the type tells the list not to recycle the view.
            return IGNORE_ITEM_VIEW_TYPE;
         }
         cursor.moveToPosition(position);

         // currentDate defaults to now, so an unparsable "created" value makes the row count as
         // dated today. Parsed dates are shifted to the offset from
         // DateTimeFormats.currentZonedDateTime(), so both days are compared in one offset.
         OffsetDateTime today = OffsetDateTime.now();
         OffsetDateTime currentDate = OffsetDateTime.now();
         OffsetDateTime nextDate = null;
         try {
            currentDate = OffsetDateTime.parse(cursor.getString(cursor.getColumnIndex("created")), parseFormatter)
                  .withOffsetSameInstant(DateTimeFormats.currentZonedDateTime());
         } catch (DateTimeParseException e) {
            e.printStackTrace();
         }

         if (position > 0) {
            cursor.moveToPosition(position - 1);
            try {
               nextDate = OffsetDateTime.parse(cursor.getString(cursor.getColumnIndex("created")), parseFormatter)
                     .withOffsetSameInstant(DateTimeFormats.currentZonedDateTime());
            } catch (DateTimeParseException e) {
               e.printStackTrace();
            }
            // Restores the requested row after reading the previous one.
            cursor.moveToPosition(position);
         }
         ItemViewType viewType = resolveViewType(today, currentDate, nextDate);
         if (viewType == ItemViewType.PastItemOnly || viewType == ItemViewType.PastItemWithHeader) {
            // Recording past rows here is what makes isEnabled return false for them.
            disabledPositions.add(position);
         }
         return viewType.getCode();
      }
   }

   @Override
   public int getViewTypeCount() {
      // Must equal the number of ItemViewType constants, and every code returned by
      // getItemViewType (0 to 3) must stay below it.
      return ItemViewType.typeCount();
   }

   @Override
   public boolean isEnabled(int position) {
      if (disabledPositions == null || disabledPositions.isEmpty()
            || !disabledPositions.contains(position)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns the section label from sectionColumn: the first two characters (for example "Smith"
    * gives "Sm"), a one-character value as is, and null for an empty value, a failed move or a
    * missing cursor or section column.
    */
   @Override
   public String getColumnName(int position) {
      if (sectionColumn == null) {
         return null;
      }
      Cursor cursor = getCursor();
      if (cursor == null) {
         return null;
      }
      if (cursor.moveToPosition(position)) {
         String name = cursor.getString(cursor.getColumnIndex(sectionColumn));
         if (TextUtils.isEmpty(name)) {
            return null;
         } else if (name.length() == 1) {
            return name;
         } else {
            return name.substring(0, 2);
         }
      }

      return null;
   }

   @Override
   public boolean areAllItemsEnabled() {
      // False because past rows can be disabled through isEnabled.
      return false;
   }

   public Context getContext() {
      return this.context2;
   }

   /**
    * Two sets match when each contains all of the other, so {a, b} and {b, a} match while {a} and
    * {a, b} do not.
    */
   boolean sameElements(Set<String> set1, Set<String> set2) {
      return set1.containsAll(set2) && set2.containsAll(set1);
   }

   public void setBindListener(ItemBindListener bindListener) {
      this.bindListener = bindListener;
   }

   public interface ItemBindListener {
      void onBind(View view, String key, Cursor cursor);
   }

   public enum HeaderState {
      Regular(0),
      WithHeader(1);

      private int code;

      HeaderState(int code) {
         this.code = code;
      }

      public int getCode() {
         return code;
      }

      /**
       * Unknown codes return null.
       */
      public static HeaderState fromCode(int code) {
         switch (code) {
            case 0:
               return Regular;
            case 1:
               return WithHeader;
            default:
               return null;
         }
      }
   }

   public enum ItemViewType {
      CurrentItemOnly(0),
      PastItemOnly(1),
      PastItemWithHeader(2),
      CurrentItemWithHeader(3);

      private int code;

      ItemViewType(int code) {
         this.code = code;
      }

      public int getCode() {
         return code;
      }

      /**
       * Unknown codes, such as the -1 of the ignore type, fall back to CurrentItemOnly.
       */
      public static ItemViewType fromCode(int code) {
         switch (code) {
            case 0:
               return CurrentItemOnly;
            case 1:
               return PastItemOnly;
            case 2:
               return PastItemWithHeader;
            case 3:
               return CurrentItemWithHeader;
            default:
               return CurrentItemOnly;
         }
      }

      public static int typeCount() {
         return 4;
      }
   }
}
