/*
 * A read-only vertical row of a header and a text, each rendered from an XML template with ${name}
 * placeholders. collectKeys must run first: it registers each placeholder name in the shared
 * values map with an empty value and in the key list, and stores a group count per template.
 * setRowValue then replaces the placeholders through PlaceholderReader with values from the map.
 * It also shows or hides the whole row according to those values.
 */
package lt.telnolor.tasker.core.fields.lookup;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.utils.PlaceholderReader;
import lt.telnolor.tasker.demo.R;

public class LookupTextRow extends LinearLayout implements LookupRow {
    private static final String TAG = LookupTextRow.class.getSimpleName();

    private Context context;
    private String headerTemplate;
    private String textTemplate;

    private TextView headerView;
    private TextView textView;

    /**
     * Set by collectKeys; a value of zero makes renderText show the template unchanged.
     */
    private int headerGroups;
    private int textGroups;


    public LookupTextRow(Context context) {
        this(context, null);
    }

    public LookupTextRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LookupTextRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LookupDetailViewRow, 0, 0);

        try {
            headerTemplate = a.getString(R.styleable.LookupDetailViewRow_lookupDetailViewRowHeaderTemplate);
            textTemplate = a.getString(R.styleable.LookupDetailViewRow_lookupDetailViewRowTextTemplate);
        } finally {
            a.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);

        int margin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        headerView = (TextView) inflate(context, R.layout.field_lookup_detail_header, null);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(margin, margin, margin, margin);
        headerView.setLayoutParams(headerParams);
        addView(headerView);

        textView = (TextView) inflate(context, R.layout.field_lookup_detail_text, null);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin, 0, margin, margin);
        textView.setLayoutParams(textParams);
        addView(textView);
    }

    /**
     * Streams the template through PlaceholderReader, which asks the resolver for each placeholder
     * name, and collects characters until read returns -1. On an IOException or
     * StringIndexOutOfBoundsException the trace is printed and the view keeps its previous text.
     */
    private void renderText(final TextView view, String text, final Map<String, String> values, int groups) {
        if (groups == 0) {
            view.setText(text);
            return;
        }

        Reader in = new StringReader(text);
        PlaceholderReader phReader = new PlaceholderReader(in, new PlaceholderReader.Resolver() {
            @Override
            public String resolve(String name) {
                return values.get(name);
            }
        });

        try {
            int value;
            StringBuilder s = new StringBuilder();

            value = 0;
            while (value != -1) {
                value = phReader.read();
                if (value != -1) {
                    s.append((char) value);
                }
            }
            view.setText(s.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // the row is shown only while at least one resolved value is non-empty
        for (String value : values.values()) {
            if (!TextUtils.isEmpty(value)) {
                setVisibility(VISIBLE);
                break;
            } else {
                setVisibility(GONE);
            }
        }

    }

    /**
     * The lazy pattern takes the shortest name, so "${a} and ${b}" yields a and b rather than one
     * name spanning both, and "${}" is not matched. New names are added with "" and appended to
     * keyList once each, in order of first appearance.
     */
    private int collectPlaceholders(Map<String, String> values, List<String> keyList, String value) {
        Matcher m = Pattern.compile("\\$\\{(.+?)\\}").matcher(value);
        while (m.find()) {
            String key = m.group(1);
            if (!values.containsKey(key)) {
                values.put(key, "");
                keyList.add(key);
            }
        }

        return m.groupCount();
    }


    /**
     * Must run before setRowValue, because it sets the group counts that renderText uses.
     */
    @Override
    public void collectKeys(Map<String, String> values, List<String> keyList) {
        headerGroups = collectPlaceholders(values, keyList, headerTemplate);
        textGroups = collectPlaceholders(values, keyList, textTemplate);
    }

    /**
     * Header and text are rendered from the same map, and each renderText call recomputes the
     * row's visibility from that map.
     */
    @Override
    public void setRowValue(Map<String, String> values) {
        renderText(headerView, headerTemplate, values, headerGroups);
        renderText(textView, textTemplate, values, textGroups);
    }
}
