/*
 * Feeds a ListView with university rows showing a name, the tags joined by spaces, and an icon
 * loaded by Picasso. Data arrives through setUniversities or appendUniversities, both of which
 * notify the list. Rows are inflated once and their views are cached in a SummaryHolder for reuse.
 */
package tv.velbedor.xzs_android.support.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.support.holder.SummaryHolder;

public class UniversityListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    public UniversityListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setUniversities(University[] models) {
        this.universities = models;
        notifyDataSetChanged();
    }

    public University[] getUniversities() {
        return universities;
    }

    /**
     * universities must already be non-null, set through setUniversities. New entries follow the
     * old ones, so 4 existing plus 3 new fill indices 4 to 6.
     */
    public void appendUniversities(University[] models) {
        University[] ms = new University[universities.length + models.length];
        System.arraycopy(universities, 0, ms, 0, universities.length);
        System.arraycopy(models, 0, ms, universities.length, models.length);
        universities = ms;
        notifyDataSetChanged();
    }

    private University[] universities;

    @Override
    public int getItemViewType(int position) {
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return universities == null ? 0 : universities.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SummaryHolder holder;

        // Views are looked up only when a row is first inflated. Recycled rows take them from the
        // tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_universitiy, null);

            holder = new SummaryHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.university_icon_imageview);
            holder.titleView = (TextView) convertView.findViewById(R.id.university_name_text_view);
            holder.valueView = (TextView) convertView.findViewById(R.id.university_tag_textview);
            convertView.setTag(holder);
        }
        else{
            holder = (SummaryHolder) convertView.getTag();
        }

        University model = universities[position];

        holder.titleView.setText(model.name);
        new ArrayList<String>();
        // Null tags give an empty label rather than keeping the recycled row's old text. Tags "a"
        // and "b" give "a b".
        String s = (model.tags == null) ? "" : TextUtils.join(" ", model.tags);
        holder.valueView.setText(s);

        // The university placeholder image shows until the icon loads, and also on recycled rows
        // while their new request is pending.
        Picasso.with(context).load(model.iconUrl)
                .placeholder(R.drawable.velbedor_university)
                .fit()
                .centerCrop()
                .into(holder.iconView);
        return convertView;
    }

}
