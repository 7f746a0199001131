/*
 * Holds direct references to the views of the character choice guide page. Fields are final and
 * assigned once from the constructor. No view is found or checked here, so a field is only as
 * valid as the argument given for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the character choice guide page (character_guide), bound by CharacterSelectFragment.
 */
public final class CharacterGuideBinding {

    public final ConstraintLayout root;
    /** Robot head that fades in first. */
    public final ImageView rightIconView;
    /** The chosen characters. */
    public final RecyclerView selectCharacterCheckList;
    /** The auto-scrolling grid of all characters. */
    public final RecyclerView selectCharacterCheckLists;
    /** Continue button, labelled with the chosen count. */
    public final TextView setTvDateNext;
    public final TextView tvSelectCharacterTitle;
    public final TextView tvTvTipList1;
    /** Spacers used on tall screens only. */
    public final View vwHuawei;
    public final View vwOppo2;
    /** Holds the grid; fades in after the tip. */
    public final ConstraintLayout writeNContentLayout;

    /**
     * The two RecyclerView arguments share a type and differ by one letter.
     * selectCharacterCheckList (the chosen characters) comes first, then selectCharacterCheckLists
     * (the grid). Passing them swapped still compiles, so check the order when changing a call.
     * The same holds for the three TextViews and the two spacer Views.
     */
    public CharacterGuideBinding(
        ConstraintLayout root,
        ImageView rightIconView,
        RecyclerView selectCharacterCheckList,
        RecyclerView selectCharacterCheckLists,
        TextView setTvDateNext,
        TextView tvSelectCharacterTitle,
        TextView tvTvTipList1,
        View vwHuawei,
        View vwOppo2,
        ConstraintLayout writeNContentLayout
    ) {
        this.root = root;
        this.rightIconView = rightIconView;
        this.selectCharacterCheckList = selectCharacterCheckList;
        this.selectCharacterCheckLists = selectCharacterCheckLists;
        this.setTvDateNext = setTvDateNext;
        this.tvSelectCharacterTitle = tvSelectCharacterTitle;
        this.tvTvTipList1 = tvTvTipList1;
        this.vwHuawei = vwHuawei;
        this.vwOppo2 = vwOppo2;
        this.writeNContentLayout = writeNContentLayout;
    }

}
