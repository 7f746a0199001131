/*
 * Holds direct references to the views of the tutorial search screen, so the screen code can reach
 * each one without looking it up again. All fields are final and are filled once by the
 * constructor from its arguments. The class finds no views and checks nothing, so each field holds
 * exactly what its caller passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.widgets.TagFlowLayout;

/**
 * Views of the tutorial search screen (activity_ai_kb_tutorial_search), bound by
 * AiKbTutorialSearchActivity.
 */
public final class AiKbTutorialSearchBinding {

    public final ConstraintLayout root;
    public final EditText searchEdit;
    /** Hot search terms. */
    public final TagFlowLayout tagFlowLayout;
    /** Hot terms and hot tutorials, shown while no search is made. */
    public final Group emptyGroup;
    public final ImageView backButton;
    /** Title of the hot tutorials. */
    public final ImageView tutorialTitle;
    /** Search results. */
    public final RecyclerView hotTermList;
    /** Hot tutorials. */
    public final RecyclerView tutorialList;
    /** Shown when a search finds nothing. */
    public final TextView emptyText;
    public final TextView searchButton;
    /** Title of the hot search terms. */
    public final TextView hotTermTitle;
    /** Spacer as tall as the status bar. */
    public final View statusBarSpacer;

    /**
     * Each argument goes straight into the field of the same name with no null check, so a null
     * argument stays null until code touches that field. The RecyclerView and TextView arguments
     * share types, so a swapped call still compiles. Keep hotTermList before tutorialList, and
     * keep emptyText, searchButton and hotTermTitle in that order.
     */
    public AiKbTutorialSearchBinding(
        ConstraintLayout root,
        EditText searchEdit,
        TagFlowLayout tagFlowLayout,
        Group emptyGroup,
        ImageView backButton,
        ImageView tutorialTitle,
        RecyclerView hotTermList,
        RecyclerView tutorialList,
        TextView emptyText,
        TextView searchButton,
        TextView hotTermTitle,
        View statusBarSpacer
    ) {
        this.root = root;
        this.searchEdit = searchEdit;
        this.tagFlowLayout = tagFlowLayout;
        this.emptyGroup = emptyGroup;
        this.backButton = backButton;
        this.tutorialTitle = tutorialTitle;
        this.hotTermList = hotTermList;
        this.tutorialList = tutorialList;
        this.emptyText = emptyText;
        this.searchButton = searchButton;
        this.hotTermTitle = hotTermTitle;
        this.statusBarSpacer = statusBarSpacer;
    }

}
