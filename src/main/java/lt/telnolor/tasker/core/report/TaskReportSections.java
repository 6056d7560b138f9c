/*
 * Defines the sections of a task's finish report: a totals section, a ratings section loaded by
 * the superclass, and a notes section, added in that order. activity, listener and taskGuid come
 * from ReportSections, and a TaskWorksReport for the same task is passed to the superclass
 * constructor. Each section pairs an adapter with a query filtered to the task guid and to rows
 * that are not deleted.
 */
package lt.telnolor.tasker.core.report;

import android.app.Activity;

import java.util.Locale;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.AllFinishTaskNotesImages;
import lt.telnolor.tasker.core.notes.adapters.ReportNoteAdapter;
import lt.telnolor.tasker.core.notes.adapters.ReportTotalsAdapter;
import lt.telnolor.tasker.demo.R;

public class TaskReportSections extends ReportSections {

    public TaskReportSections(Activity activity, String taskGuid) {
        super(activity, taskGuid, new TaskWorksReport(activity, taskGuid));
    }

    /**
     * Loader id 0 must differ from the other sections' ids, because ReportManager keys adapters by
     * loader id.
     */
    private ReportSection buildTotalSection() {
        String[] mFromColumns = {
                "guid",
                "title",
                "total_without_vat",
                "total_vat",
                "total_with_vat"
        };

        // Matched to mFromColumns by position, e.g. "total_vat" goes to R.id.total_vat and "guid"
        // to the empty view.
        int[] mToFields = {
                R.id.empty_view,
                butterknife.R.id.title,
                R.id.total_without_vat,
                R.id.total_vat,
                R.id.total_price
        };

        ReportTotalsAdapter adapter = new ReportTotalsAdapter(
                activity,
                activity.getFragmentManager(),
                null,
                R.layout.activity_lw_finish_adapter_total_info,
                mFromColumns,
                mToFields,
                listener,
                taskGuid);

        return new ReportSection(
                "oneTotalAdapter",
                0,
                R.layout.activity_lw_finish_adapter_header_total,
                activity.getString(R.string.lbl_statistics),
                ProviderSchema.getUriForPath("report_manager_uri"),
                new String[] {
                        "guid",
                        "title",
                        "total_without_vat",
                        "total_vat",
                        "total_with_vat"
                },
                "guid = ?  AND deleted = 0",
                new String[] {taskGuid},
                null,
                adapter
        );

    }

    @Override
    public void initSections() {
        // addSection is called in display order: totals, ratings, then notes.
        addSection(buildTotalSection());

        loadRatingsSection();

        addSection(buildNotesSection());
    }

    public ReportSection buildNotesSection() {
        ReportNoteAdapter notesAdapter = new ReportNoteAdapter(
                activity,
                taskGuid,
                true,
                false
        );

        // Expands to "note.visible DESC, note.created DESC", so visible notes come first and
        // newest first within each group.
        String notesSort = String.format("%s.%s DESC, %s.%s DESC",
                "note", "visible",
                "note", "created");

        // Header layout 0 gives no extra header. The selection expands to "taskGuid=? AND
        // note.deleted=0 AND image.deleted=0 ) GROUP BY ( note.guid"; the stray parentheses pair
        // with those placed around the WHERE clause when the query is built, which leaves one row
        // per note guid.
        return new ReportSection(
                "notesSection",
                12225,
                0,
                activity.getString(R.string.act_notes),
                AllFinishTaskNotesImages.URI,
                AllFinishTaskNotesImages.ALL_COLUMNS,
                String.format(
                        Locale.US,
                        "%s=? AND %s.%s=0 AND %s.%s=0 ) GROUP BY ( %s.%s",
                        "taskGuid",
                        "note", "deleted",
                        "image", "deleted",
                        "note", "guid"),
                new String[] {taskGuid},
                notesSort,
                notesAdapter
        );
    }
}
