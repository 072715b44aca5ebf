/*
 * Opens the major detail screen when a leaf of the majors tree is tapped. It passes the major's
 * name, the name of the top-level category the leaf sits under, and the owning fragment's score
 * and searched-by-score values as extras.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;

import com.unnamed.b.atv.model.TreeNode;

import tv.velbedor.xzs_android.model.MajorCategory;
import tv.velbedor.xzs_android.ui.activity.MajorActivity;

class MajorNodeClickListener implements TreeNode.TreeNodeClickListener
{
	final MajorsFragment fragment;
	final MajorCategory category;

	MajorNodeClickListener(MajorsFragment f, MajorCategory c)
	{
		this.fragment = f;
		this.category = c;
	}

	@Override
	public void onClick(TreeNode node, Object value)
	{
		// The value is the MajorNodeValue the fragment stored when it built the node; a value of
		// any other type would throw ClassCastException.
		String name = ((MajorsFragment.MajorViewHolder.MajorNodeValue)value).name;
		node.setExpanded(true);

		Intent intent = new Intent(fragment.getContext(), MajorActivity.class);
		intent.putExtra("majorName", name);
		intent.putExtra("majorCategoryName", category.level1Name);
		intent.putExtra("searched_by_score", fragment.searchedByScore);
		intent.putExtra("score", fragment.score);
		fragment.startActivity(intent);
	}
}
