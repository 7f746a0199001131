/*
 * Holds final references to the views of the character store tab, so the fragment reaches them
 * directly: a banner, a status-bar spacer, two image controls, the category and character lists,
 * and a text view. The constructor only assigns each argument to its field, in order.
 */
package databinding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView;

/**
 * Views of the character store tab (fragment_characterstores), bound by AiKbCharStoresFragment.
 */
public final class AiKbCharStoresBinding {

    public final ConstraintLayout root;
    /** VIP banner, shown to users who are not VIP. */
    public final AiKbRotationView aiCharKbStoresRotationView;
    /** Spacer as tall as the status bar. */
    public final Space aiCharKbStoresRightSpace;
    /**
     * aiCharKbStoresBack and aiCharKbStoresSetting are plain ImageViews; any click handling is
     * attached by the code that uses this binding.
     */
    public final ImageView aiCharKbStoresBack;
    public final ImageView aiCharKbStoresSetting;
    /** Characters of the chosen category. */
    public final RecyclerView aiCharKbStoresCharacterRecycler;
    /** Character categories. */
    public final RecyclerView aiCharKbStoresCategoryRecycler;
    public final TextView aiCharKbStoresCreateRoleText;

    public AiKbCharStoresBinding(
        ConstraintLayout root,
        AiKbRotationView aiCharKbStoresRotationView,
        Space aiCharKbStoresRightSpace,
        ImageView aiCharKbStoresBack,
        ImageView aiCharKbStoresSetting,
        RecyclerView aiCharKbStoresCharacterRecycler,
        RecyclerView aiCharKbStoresCategoryRecycler,
        TextView aiCharKbStoresCreateRoleText
    ) {
        // No argument is checked, so a null view stays null in its field.
        this.root = root;
        this.aiCharKbStoresRotationView = aiCharKbStoresRotationView;
        this.aiCharKbStoresRightSpace = aiCharKbStoresRightSpace;
        this.aiCharKbStoresBack = aiCharKbStoresBack;
        this.aiCharKbStoresSetting = aiCharKbStoresSetting;
        this.aiCharKbStoresCharacterRecycler = aiCharKbStoresCharacterRecycler;
        this.aiCharKbStoresCategoryRecycler = aiCharKbStoresCategoryRecycler;
        this.aiCharKbStoresCreateRoleText = aiCharKbStoresCreateRoleText;
    }

}
