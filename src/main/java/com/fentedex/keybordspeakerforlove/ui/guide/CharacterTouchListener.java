/*
 * Turns raw touches on the character grid into swipes or taps. ACTION_DOWN saves the start point
 * on the fragment, and ACTION_MOVE pauses auto-scroll. ACTION_UP resumes auto-scroll after a move
 * of more than 10 px; otherwise it toggles the item under the finger, updates selectedCharacters
 * and both adapters, then resumes auto-scroll.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.baselib.net.DataService;

import text.StringBuilderFactory;

import java.util.ArrayList;

public final class CharacterTouchListener implements View.OnTouchListener {
    public final CharacterSelectFragment guide;

    public CharacterTouchListener(CharacterSelectFragment guide) {
        this.guide = guide;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CharacterSelectFragment fragment = guide;
        int defaultMode = CharacterSelectFragment.DEFAULT_MODE;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            fragment.downX = motionEvent.getRawX();
            fragment.downY = motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The tap limit is 10 px on either raw axis: a 6 px drift still counts as a tap, and
            // 11 px counts as a swipe.
            if (Math.abs(motionEvent.getRawX() - fragment.downX) > 10
                    || Math.abs(motionEvent.getRawY() - fragment.downY) > 10) {
                // 如果移动距离超过阈值，则视为滑动操作，不处理点击事件
                fragment.handler.post(fragment.autoScrollTask);
            }
            else {

                // 如果移动距离在阈值内，则视为点击事件，处理点击事件
                View v = fragment.binding.selectCharacterCheckLists.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // findChildViewUnder takes view-local coordinates, so getX and getY are used here,
                // while the threshold uses raw ones. A tap between items finds no child and is
                // ignored.
                if (v != null) {
                    int pos = fragment.binding.selectCharacterCheckLists.getChildAdapterPosition(v);
                    // A negative position, meaning no adapter position, is clamped to 0, so the
                    // first item is toggled instead.
                    if(pos < 0)
                    {
                        pos = 0;
                    }
                    Log.d("RecyclerView", "Item clicked at position: " + pos);
                    fragment.handler.removeCallbacks(fragment.autoScrollTask);
                    GuideCharacterBean.ResultBean clickedItemData = (GuideCharacterBean.ResultBean) fragment.adapter.items.get(pos);
                    // The toggle happens first, and the new state then decides whether the item is
                    // added or removed.
                    clickedItemData.setSelectState(!clickedItemData.getSelectState());
                    if(clickedItemData.getSelectState())
                    {
                        int selectlen = fragment.selectedCharacters.size();
                        int foundIndex = -1;
                        for (int i = 0; i < selectlen; i++) {
                            if (fragment.selectedCharacters.get(i).getId() == clickedItemData.getId()) {
                                foundIndex = i;
                                break;  // 找到就停止循环
                            }
                        }
                        // The item is inserted only if its id is absent, and at index 0, so the
                        // chosen list shows the newest pick first.
                        if(foundIndex == -1)
                        {
                            //没有找到
                            fragment.selectedCharacters.add(0, clickedItemData);
                            ArrayList<GuideCharacterBean.ResultBean> reversedList = new ArrayList<>(fragment.selectedCharacters);

                            fragment.characterAdapter.setItems(reversedList);
                            // 输出已选集合的名称顺序
                            ArrayList<String> reversedNames = new ArrayList<>();
                            for (GuideCharacterBean.ResultBean bean : reversedList) {
                                String name = bean.getName();
                                reversedNames.add(name);
                            }
                            androidx.appcompat.app.ErrorReporter.log(StringBuilderFactory.create("clickAddChoseItem 集合的顺序 = ")
                                    .append(DataService.getGson().toJson(reversedNames)).toString());
                        }

                    }
                    else
                    {
                        fragment.removeSelection(clickedItemData);
                    }
                    // Only the tapped grid cell is rebound, and the label then shows the new
                    // count.
                    fragment.adapter.notifyItemChanged(pos);
                    fragment.binding.setTvDateNext.setText(StringBuilderFactory.create("继续（已选")
                            .append(fragment.selectedCharacters.size()).append("个人设）").toString());
                    fragment.handler.post(fragment.autoScrollTask);
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE){
            fragment.handler.removeCallbacks(fragment.autoScrollTask);
        }
        // Returning false leaves the event to the RecyclerView, so swipes still scroll it.
        return false;
    }
}
