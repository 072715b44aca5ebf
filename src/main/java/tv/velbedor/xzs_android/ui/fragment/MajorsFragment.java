/*
 * Shows the majors from AppConstants.majorCategories as a three-level expandable tree: top-level
 * categories, then their level-2 groups, then the majors as leaves. Only the leaves get a click
 * listener, and that listener reads the score and searched-by-score flag taken from the fragment
 * arguments in onCreate. MajorViewHolder renders every node as a title with an arrow icon whose
 * glyph follows the node's expanded state.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.MajorCategory;
import tv.velbedor.xzs_android.support.constants.AppConstants;

public class MajorsFragment extends BaseFragment
{
	private View rootView;
	private ViewGroup majorsContainer;
	/**
	 * Stays 0 when no arguments or no score are given; MajorNodeClickListener forwards it.
	 */
	int score;
	Boolean searchedByScore = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Arguments are optional; without them both fields keep their defaults.
		if (getArguments() != null)
		{
			searchedByScore = getArguments().getBoolean("searched_by_score", false);
			score = getArguments().getInt("score", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_majors, container, false);
		majorsContainer = (ViewGroup)rootView.findViewById(R.id.majors_container);

		TreeNode root = TreeNode.root();

		for (final MajorCategory majorCategories : AppConstants.majorCategories)
		{
			TreeNode majorCategoryNode = new TreeNode(new MajorViewHolder.MajorNodeValue(majorCategories.level1Name));

			for (MajorCategory.MinorCategory minorCategory : majorCategories.level2s)
			{
				TreeNode minorCategoryNode = new TreeNode(new MajorViewHolder.MajorNodeValue(minorCategory.level2Name));

				for (MajorCategory.MinorCategory.Major major : minorCategory.level3s)
				{
					TreeNode majorNode = new TreeNode(new MajorViewHolder.MajorNodeValue(major.name));
					// Leaves opt out of the tree's selection mode, so a tap is handled only by the
					// click listener.
					majorNode.setSelectable(false);
					// Each leaf is given its top-level category, so the detail screen receives the
					// level-1 name rather than the level-2 group it sits in.
					majorNode.setClickListener(new MajorNodeClickListener(this, majorCategories));
					minorCategoryNode.addChild(majorNode);
				}

				majorCategoryNode.addChild(minorCategoryNode);
			}

			root.addChild(majorCategoryNode);
		}

		AndroidTreeView treeView = new AndroidTreeView(this.getActivity(), root);
		treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
		treeView.setDefaultAnimation(true);
		// Every node uses MajorViewHolder, whose constructor takes a Context.
		treeView.setDefaultViewHolder(MajorViewHolder.class);
		majorsContainer.addView(treeView.getView());

		return rootView;
	}

	public static class MajorViewHolder extends TreeNode.BaseNodeViewHolder<MajorViewHolder.MajorNodeValue>
	{
		private TextView titleView;
		private PrintView arrowView;

		public MajorViewHolder(Context context)
		{
			super(context);
		}

		@Override
		public View createNodeView(TreeNode node, MajorNodeValue value) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View view = inflater.inflate(R.layout.layout_icon_node, null, false);

			titleView = (TextView)view.findViewById(R.id.node_value);
			titleView.setText(value.name);

			arrowView = (PrintView)view.findViewById(R.id.arrow_icon);

			return view;
		}

		@Override
		public void toggle(boolean expanded)
		{
			// These are two icon-font glyphs: the first is shown for an expanded node, the second
			// for a collapsed one.
			String text = expanded ? "\ue313" : "\ue315";
			arrowView.setIconText(text);
		}

		public static class MajorNodeValue
		{
			public String name;

			public MajorNodeValue(String name)
			{
				this.name = name;
			}
		}
	}
}
