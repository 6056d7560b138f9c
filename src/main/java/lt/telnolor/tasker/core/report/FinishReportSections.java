package lt.telnolor.tasker.core.report;

import android.app.Activity;

import java.util.Locale;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.AllFinishTaskNotesImages;
import lt.telnolor.tasker.core.notes.adapters.ReportNoteAdapter;
import lt.telnolor.tasker.core.notes.adapters.ReportTotalsAdapter;
import lt.telnolor.tasker.demo.R;

/**
 * Builds the finished-task report for one task guid from up to three sections: totals, evaluations
 * when the task row exists, and notes. The base constructor injects settings before calling
 * initSections, which appends the sections in that order. Each section has its own content URI,
 * projection, selection with the guid as its only argument, sort order and adapter. Clicks in the
 * totals rows go to a WorksMaterialsClickHandler made for the same activity and guid.
 */
public class FinishReportSections extends ReportSections {


    public FinishReportSections(Activity activity, String taskGuid) {
        super(activity, taskGuid, new WorksMaterialsClickHandler(activity, taskGuid));
    }

    /**
     * Picks the bound columns and header layout from the show-prices setting. With prices hidden
     * only guid and title are bound, guid to an empty view, but the query still projects all five
     * total columns.
     */
    private ReportSection buildTotalSection() {
        String[] from;
        int[] to;
        int layout;
        if (!settings.getTaskInfo().getShowPrices()) {
            from = new String[]{"guid", "title"};
            to = new int[]{R.id.empty_view, R.id.title};
            layout = R.layout.activity_lw_finish_adapter_header_total_no_titles;
        } else {
            from = new String[]{"guid", "title", "total_without_vat", "total_vat", "total_with_vat"};
            to = new int[]{R.id.empty_view, R.id.title, R.id.total_without_vat, R.id.total_vat, R.id.total_price};
            layout = R.layout.activity_lw_finish_adapter_header_total;
        }
        // The adapter starts with no cursor. It gets the shared click handler as its listener.
        ReportTotalsAdapter totalAdapter = new ReportTotalsAdapter(activity, activity.getFragmentManager(), null, R.layout.activity_lw_finish_adapter_total_info, from, to, listener, taskGuid);
        return new ReportSection(ONE_TOTAL_ADAPTER,
                TYPE_ZERO,
                layout,
                activity.getString(R.string.lbl_statistics),
                ProviderSchema.getUriForPath("report_manager_uri"),
                new String[]{
                        "guid",
                        "title",
                        "total_without_vat",
                        "total_vat",
                        "total_with_vat"
                },
                "guid = ?  AND deleted = 0",
                new String[]{taskGuid},
                null,
                totalAdapter
        );
    }

    @Override
    public void initSections() {
        addSection(buildTotalSection());
        loadRatingsSection();
        addSection(buildNotesSection());
    }

    public ReportSection buildNotesSection() {
        ReportNoteAdapter adapter = new ReportNoteAdapter(activity, taskGuid, false, true);
        // Expands to "note.visible DESC, note.created DESC".
        String sortByForRow = String.format("%s.%s DESC, %s.%s DESC", "note", "visible", "note", "created");
        // The selection closes one more parenthesis than it opens and ends with an open one, so it
        // forms valid SQL only when the query wraps the selection in parentheses. It expands to
        // "taskGuid=? AND note.deleted=0 AND (image.deleted=0 OR image.deleted IS NULL) AND
        // note.visible=1) GROUP BY ( note.guid". The tail groups joined rows into one per note. A
        // note with no image passes through the IS NULL branch.
        return new ReportSection(NOTES_SECTION, TYPE_TWO, 0, activity.getString(R.string.lbl_notes_for_clients), AllFinishTaskNotesImages.URI, AllFinishTaskNotesImages.ALL_COLUMNS,
                String.format(Locale.US, "%s=? AND %s.%s=0 AND (%s.%s=0 OR %s.%s IS NULL) AND %s.%s=1) GROUP BY ( %s.%s",
                        "taskGuid",
                        "note", "deleted", "image", "deleted", "image", "deleted",
                        "note", "visible",
                        "note", "guid"),
                new String[]{
                        taskGuid
                },
                sortByForRow, adapter);
    }
}
