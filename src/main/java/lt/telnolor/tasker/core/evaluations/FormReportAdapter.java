/*
 * Turns a report cursor into a list of distinct forms, each shown as a clickable title. A click
 * opens an EvaluationsReportDialog for that form, with the adapter's label passed as the task id.
 * updateCursor builds a FORM item each time the form title differs from the previous row's, so
 * rows of one form must be adjacent to be merged. getCount, getItem and getView then serve that
 * item list, not the cursor.
 */
package lt.telnolor.tasker.core.evaluations;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.evaluations.view.EvaluationQuestion2;
import lt.telnolor.tasker.core.notes.adapters.BaseCursorAdapter;
import lt.telnolor.tasker.demo.R;

/**
 * Adapter for binding Evaluation Reports to list
 *
 */
public class FormReportAdapter extends BaseCursorAdapter<EvaluationQuestion2> {

    private ArrayList<EvaluationQuestion2> items = new ArrayList<>();
    private Activity activity;

    public FormReportAdapter(Activity activity, String label) {
        super(activity, label);
        this.activity = activity;
    }

    /**
     * Updates adapter with cached cursor
     *
     * @param cr
     */
    @Override
    public void updateCursor(Cursor cr) {
        // prefill cache
        items = new ArrayList<EvaluationQuestion2>(cr.getCount());

        // A fresh list replaces the previous one on every call; an empty cursor leaves the adapter
        // with no items.
        if (cr.moveToFirst() && cr.getCount() > 0) {
            // reset local
            String lastForm = "";
            do {
                String formTitle = cr.getString(cr.getColumnIndex("form_title"));
                String formGuid = cr.getString(cr.getColumnIndex("form_id"));

                // check if form was created
                if (!lastForm.equals(formTitle)) {
                    EvaluationQuestion2 form = new EvaluationQuestion2(EvaluationType.FORM);
                    form.setFormTitle(formTitle);
                    form.setFormGuid(formGuid);
                    items.add(form);

                    // save form
                    lastForm = formTitle;
                }
            } while (cr.moveToNext());
        }
        FormReportAdapter.this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FormViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_reportadapter_form_lw_item, null);
            holder = new FormViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.form_title);
            convertView.setTag(holder);
        } else {
            holder = (FormViewHolder) convertView.getTag();
        }

        // fetch item
        final EvaluationQuestion2 item = (EvaluationQuestion2) getItem(position);

        // Set on every bind so a recycled view opens the dialog for the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show report Dialog
                if (activity instanceof ActivityCallback) {
                    ((ActivityCallback) activity).onButtonClickRes(R.string.gas_evaluation_report_dialog);
                }
                // The dialog gets the form guid and the adapter's label under the keys form_id and
                // task_id.
                Bundle bundle = new Bundle();
                bundle.putString("form_id", item.getFormGuid());
                bundle.putString("task_id", label);
                EvaluationsReportDialog evaluationsReportDialog = EvaluationsReportDialog.newInstance(bundle);
                evaluationsReportDialog.showDialog(activity.getFragmentManager());
            }
        });

        // bind content
        switch (item.getEvaluationType()) {
            case FORM: // filled forms
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.getFormTitle());
                break;

        }
        return convertView;
    }

    class FormViewHolder {
        TextView titleView;
    }
}
