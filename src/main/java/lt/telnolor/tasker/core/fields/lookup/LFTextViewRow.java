package lt.telnolor.tasker.core.fields.lookup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lt.telnolor.tasker.core.utils.PlaceholderReader;

@Deprecated
public class LFTextViewRow extends TextView implements LookupRow {
    private static final String TAG = LFTextViewRow.class.getSimpleName();

    private Context context;
    private String template;
    private int tokenCount;

    public LFTextViewRow(Context context) {
        this(context, null);
    }

    public LFTextViewRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LFTextViewRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        template = getText().toString();
        setText("");
    }

    private void renderTemplate(TextView view, String template, final Map<String, String> values, int tokenCount) {
        if (tokenCount == 0) {
            setVisibility(GONE);
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        StringReader stringReader = new StringReader(template);
        PlaceholderReader placeholderReader = new PlaceholderReader(stringReader,
                new PlaceholderReader.Resolver() {
                    @Override
                    public String resolve(String key) {
                        if (values.containsKey(key)) {
                            return values.get(key);
                        }
                        return "";
                    }
                });
        try {
            int ch = placeholderReader.read();
            while((ch != -1)) {
                stringBuilder.append((char) ch );
                ch = placeholderReader.read();
            }
            String text = stringBuilder.toString().replaceAll("\u000F", "");
            view.setText(text);
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        boolean allValuesAreEmpty = true;
        for (String val : values.values()) {
            if (!TextUtils.isEmpty(val)) {
                allValuesAreEmpty = false;
                break;
            }
        }

        if (allValuesAreEmpty) {
            view.setText("");
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private int collectTokens(Map<String, String> values, List<String> keys, String inputText) {
        if (TextUtils.isEmpty(template)) {
            return 0;
        }

        Pattern pattern = Pattern.compile("\\$\\{(.+?)\\}");
        Matcher matcher = pattern.matcher(inputText);
        while (matcher.find()) {
            String value = matcher.group(1);
            if (!values.containsKey(value)) {
                values.put(value, "");
                keys.add(value);
            }
        }

        return matcher.groupCount();
    }

    /* LookupRow implementation */

    @Override
    public void collectKeys(Map<String, String> eValues, List<String> eKeys) {
        tokenCount = collectTokens(eValues, eKeys, template);
    }

    public int getTokenCount() {
        return tokenCount;
    }

    @Override
    public void setRowValue(Map<String, String> values) {
        renderTemplate(this, template, values, tokenCount);
    }
}
