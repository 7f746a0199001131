/*
 * Shows groups of words, each as a header with a check icon above a tag flow of the group's words,
 * and counts the words chosen across all groups. A group is either wholly chosen through allChose
 * or partly chosen through chosePositionList. Binding turns that state into the tag adapter's
 * selected positions, then styles the header by whether anything is selected. Finally it attaches
 * a select listener for the tags and a click listener for the header.
 */
package app.chat;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.baselib.widgets.TagFlowLayout;
import com.fentedex.keybordspeakerforlove.R;

import content.EmotionType;

import org.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.List;

public final class TypeGroupAdapter extends BaseRecyclerAdapter {
   public GroupListener listener;

   // Logger lookup with slf4j's logger name mismatch detection.
   static {
      LoggerFactory.getLogger(TypeGroupAdapter.class);
   }

   public TypeGroupAdapter(FragmentActivity fragmentActivity) {
      super(fragmentActivity);
   }

   public final int getChosenCount() {
      int count = 0;
      for (int index = 0; index < this.items.size(); index++) {
         EmotionType type = (EmotionType)this.items.get(index);
         // An allChose group counts all its words, whatever chosePositionList holds; for example,
         // one allChose group of 4 words plus a group with 2 chosen positions gives 6.
         count = (type.allChose ? type.wordsBeanList.size() : type.chosePositionList.size()) + count;
      }
      return count;
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int itemPosition) {
      EmotionType type = (EmotionType)item;
      LinearLayoutCompat container = (LinearLayoutCompat)holder.findView(R.id.ll_type_container);
      TextView typeText = (TextView)holder.findView(R.id.tv_type);
      typeText.setText(type.typeName);
      ImageView check = (ImageView)holder.findView(R.id.iv_check);
      TagFlowLayout tagFlowLayout = (TagFlowLayout)holder.findView(R.id.tfl_container);
      LayoutInflater inflater = LayoutInflater.from(this.context);
      // A new tag adapter is built from the group's words on every bind, so the selection comes
      // only from the group's own fields.
      GuideTagAdapter tagAdapter = new GuideTagAdapter(type.wordsBeanList, inflater, tagFlowLayout);
      tagFlowLayout.setAdapter(tagAdapter);
      if (type.allChose) {
         HashSet<Integer> positions = new HashSet<>();
         int index = 0;
         while (true) {
            List<EmotionType.Phrase> dataList = tagAdapter.dataList;
            // A null word list counts as empty and leaves no positions selected.
            if (index >= (dataList == null ? 0 : dataList.size())) {
               break;
            }
            positions.add(index);
            index++;
         }

         tagAdapter.selectedPositions.clear();
         tagAdapter.selectedPositions.addAll(positions);
         tagAdapter.refresh();
      } else if (type.chosePositionList.size() != 0) {
         List<Integer> chosePositionList = type.chosePositionList;
         HashSet<Integer> positions = new HashSet<>();
         for (Integer position : chosePositionList) {
            // The set drops repeated positions before they reach the tag adapter.
            positions.add(position.intValue());
         }

         tagAdapter.selectedPositions.clear();
         tagAdapter.selectedPositions.addAll(positions);
         tagAdapter.refresh();
      }

      // A selection of size zero differs from the word count only when the group has words. So the
      // first style applies when nothing is selected in a group with at least one word; an empty
      // group, or any selection, gets the second style with white text.
      if (tagFlowLayout.getSelectedList().size() == 0 && tagFlowLayout.getSelectedList().size() != type.wordsBeanList.size()) {
         container.setBackgroundResource(2131689709);
         check.setImageResource(2131689535);
         typeText.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextA0));
      } else {
         container.setBackgroundResource(2131689708);
         check.setImageResource(2131689534);
         typeText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
      }

      // A fresh pair of handlers is attached on each bind, so a recycled row acts on the group it
      // now shows.
      tagFlowLayout.setOnSelectListener(new TagSelectListener(this, type, container, check, typeText));
      container.setOnClickListener(new SelectAllClickListener(this, tagFlowLayout, type, container, check, typeText, tagAdapter));
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_guide_group;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }

   /**
    * Told the total number of chosen words whenever a group's selection changes.
    */
   public interface GroupListener {
      void onCountChanged(int count);
   }
}
