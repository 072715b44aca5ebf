/*
 * Shows one university's summary. The user result view gets the lowest-scoring major's name, year
 * and score plus the admission probability, and a line chart plots recent score lines by year.
 * bindChartData reads both the views found in onCreateView and the stored university. onCreateView
 * calls it when a university is already stored, and setUniversity calls it right after storing
 * one.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.ui.widget.UniversityUserResultView;

public class UniversityIndexFragment extends BaseFragment {
    private View rootView;
    private UniversityUserResultView userResultView;
    private LineChart recentScoresChart;
    private University university;

    public void setUniversity(University university) {
        this.university = university;
        bindChartData();
    }

    private void bindChartData() {
        userResultView.setMajorName(university.lowestMajor.name);
        userResultView.setYear(university.lowestMajor.year);
        // A missing score shows the placeholder text rather than the "null" that string
        // concatenation would produce.
        if (university.lowestMajor.score == null) {
            userResultView.setScore("暂无数据");
        } else {
            userResultView.setScore(university.lowestMajor.score + "");
        }
        userResultView.setProbability(university.admitProbability);
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // count is the x index, so each entry sits under the label at the same index: three years
        // give x values 0, 1 and 2 in list order.
        int count = 0;
        for (University.RecentScores recent : university.recentScores) {
            labels.add(recent.year);
            Entry entry = new Entry(recent.score, count++);
            entries.add(entry);
        }
        LineDataSet set = new LineDataSet(entries, "分数线");
        set.setColor(getResources().getColor(R.color.colorPrimary));
        set.setLineWidth(3);
        set.setCircleRadius(4);
        set.setCircleHoleRadius(2);
        set.setCircleColor(getResources().getColor(R.color.colorPrimary));
        // This LineData constructor takes the x labels with the set, so labels and entries must
        // keep the same length and order, which the loop above guarantees.
        LineData data = new LineData(labels, set);
        data.setValueTextSize(10);
        // Values are drawn as whole numbers truncated toward zero, so 612.8 shows as 612.
        data.setValueFormatter(new ScoreValueFormatter());
        recentScoresChart.setData(data);
        recentScoresChart.getXAxis().setDrawGridLines(false);
        recentScoresChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The left axis draws neither labels nor grid and the right axis is off, so the scores
        // appear only as per-point values.
        recentScoresChart.getAxisLeft().setDrawLabels(false);
        recentScoresChart.getAxisLeft().setDrawGridLines(false);
        recentScoresChart.getAxisRight().setEnabled(false);
        recentScoresChart.getLegend().setEnabled(false);
        // An empty description keeps the chart from drawing any description text.
        recentScoresChart.setDescription("");
        recentScoresChart.invalidate();
    }
    private class ScoreValueFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            return (int)value + "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_university_index, container, false);
        userResultView = (UniversityUserResultView) rootView.findViewById(R.id.user_result_view);
        recentScoresChart = (LineChart) rootView.findViewById(R.id.recent_scores_chart);
        // Covers a university stored before the view existed.
        if (university != null) {
            bindChartData();
        }
        return rootView;
    }
}
