/*
 * Runs one of three UI tasks chosen by an integer kind, casting target and payload to the types
 * that kind expects. Kind 0 hides loading and then opens the next page on the target's activity.
 * Kind 1 selects a keyboard container and shows it through the host's input view parent. Any other
 * kind builds a preset list of three reply suggestions for an input string. The class keeps no
 * state beyond its three constructor values, and a target or payload of the wrong type makes the
 * cast throw at run time.
 */
package com.fentedex.keybordspeakerforlove

import android.view.View
import androidx.appcompat.app.ErrorReporter
import com.fentedex.baselib.entities.AiKbAiContentEntity
import com.fentedex.baselib.net.HttpResult
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.keyboard.container.AiKbPolishContentContainerV3
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.fentedex.baselib.utils.AppConfig
import kotlin.jvm.internal.Ref
import json.GsonUtils

/**
 * target and payload are typed Any because their types differ by branch. Kind 0 needs an
 * AttributionInitCallback target, kind 1 a Ref.ObjectRef and a KeyboardPanelHost, and every other
 * kind an AiKbReplyHelperContainerV3 and a String.
 */
class AiKbTaskRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        // Only 0 and 1 are matched explicitly, so every other value, negatives included, falls
        // through to the reply-building branch.
        when (kind) {
            0 -> {
                val owner = target as AttributionInitCallback
                // Both calls go to the same activity, and loading is hidden before the next page
                // opens.
                owner.activity.hideLoading()
                owner.activity.openNextPage()
            }

            1 -> {
                // The ref is only read, so whatever element holds when run executes is what gets
                // selected. Below, element is cast to both BaseContainer and View, so it must be
                // both, and a null element fails those casts.
                val materialRef = target as Ref.ObjectRef<*>
                val host = payload as KeyboardPanelHost
                ErrorReporter.log("选中功能 container = ${materialRef.element}")

                // Only the polish container refreshes its content hint, and it does so before
                // onSelected runs and before the container is shown.
                materialRef.element.let {
                    if (it is AiKbPolishContentContainerV3) {
                        it.refreshContentHint()
                    }
                }

                (materialRef.element as BaseContainer).onSelected()
                // If inputViewParent is null, the safe call skips showing the container, but
                // onSelected above has already run.
                host.inputViewParent?.showContainer(materialRef.element as View)
            }

            else -> {
                // These casts run first, so a target or payload of another type throws before any
                // list is built.
                val host = target as AiKbReplyHelperContainerV3
                // strInput is the text checked against the trigger phrases below.
                val strInput = payload as String

                // contentList is filled after the matching, with code 1 and tempList as its
                // result.
                val contentList = HttpResult<Any>()
                val tempList = mutableListOf<AiKbAiContentEntity>()
                ErrorReporter.log("获取预制回复信息集合 content = $strInput")
                // Reply mode 1 selects the first set of trigger phrases, and any other mode
                // selects the second set. Within a set, the else-if chain checks phrases in order
                // and the first substring match wins, so at most one group of three is added.
                // Input that matches none leaves tempList empty.
                if (AppConfig.getReplyMode() == 1) {
                    // 我去睡觉了
                    if (strInput.contains("我去睡觉了")) {
                        // Every group follows the same pattern: the second argument is "30", "70"
                        // and "100", and the third is false, true, true. For example, in mode 1
                        // the input "好的我去睡觉了" contains the first phrase, so these three entries
                        // are added and the later checks are skipped.
                        tempList.add(
                            AiKbAiContentEntity(
                                "等等！先回答我一个问题：梦里遇到我，你是会假装没看见，还是会请我喝汽水？🥤",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "盖好被子哦，不然我会偷偷远程帮你拽被角😜",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "晚安呀，记得把烦恼打包丢给星星，它们会帮你换成好梦✨",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("其实，我也很想你啊。你在干嘛呢")) {
                        // 其实，我也很想你啊。你在干嘛呢
                        tempList.add(
                            AiKbAiContentEntity(
                                "我在等铁树开花，等乌鸦说情话、等长白山雪化、等我喜欢的人找我聊天。就很烦",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "我在等铁树开花、等乌鸦说情话、等长白山雪化，也在等你来找我聊天，你说烦不烦。",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "我等铁树开花、等乌鸦开口说爱、等长白山雪化，说白了就是等你来找我聊天——快把我烦死了。",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("怎么烦了呀")) {
                        // 怎么烦了呀
                        tempList.add(
                            AiKbAiContentEntity(
                                "你不理我，我在想一个家规，让咱们能经常聊天",
                                30.toString(), false
                            )
                        )
                        // The order of the checks matters. If an input contained both this phrase
                        // and an earlier one, only the earlier group would be added.
                        tempList.add(
                            AiKbAiContentEntity(
                                "你不理我时，我就琢磨咱俩立个小家规，好让我们能常常聊天。",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "你一不理我我就心慌，想给我们的小家定条规矩：每天把你牢牢拽在我身边。",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("啊？什么家规")) {
                        // 啊？什么家规
                        tempList.add(
                            AiKbAiContentEntity(
                                "不说晚安罚13，不回消息罚14，吵完架不哄罚520，出去和朋友鬼混罚1314，找别的女生聊天罚5201314；",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "不说晚安罚13，不回我消息罚14，吵完架不来哄我罚520，和朋友鬼混罚1314，和别的女生聊天罚5201314。",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "我们的亲密铁律：不说晚安罚13，不回我消息罚14，吵完架不抱不哄罚520，和朋友鬼混把我丢一边罚1314，跟别的女生聊天直接罚5201314（再加一天贴身陪我）。",
                                100.toString(), true
                            )
                        )
                    }
                } else {
                    //  我去洗澡了
                    if (strInput.contains("我去洗澡了")) {
                        // Modes other than 1 use the same three-entry pattern. With input "我去洗澡了",
                        // mode 0 yields these three entries, while mode 1 matches nothing and
                        // yields an empty list.
                        tempList.add(
                            AiKbAiContentEntity(
                                "别在浴室待太久，不然我会忍不住想...........................给你算水费😁",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "速去速回！我已经准备好给你颁发洗澡最快纪录保持者奖杯了🏆😝",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "其他都可以忽略，只要你喜欢我，我的一切才有意义。😎",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("有点道理，总不能我先主动吧")) {
                        // 有点道理，总不能我先主动吧
                        tempList.add(
                            AiKbAiContentEntity(
                                "为什么不能？我负责心动，你负责主动，不就好了",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "为什么不行？我负责心动，你负责主动，我们正好",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "怎么会不行呢？我把心动交给你，你把主动给我，我们完美匹配。",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("哈哈哈哈。那你希望我怎么主动")) {
                        // 哈哈哈哈。那你希望我怎么主动
                        tempList.add(
                            AiKbAiContentEntity(
                                "周末来找我吃饭逛街看电影，顺便带你去看看眼睛",
                                30.toString(), false
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "周末来找我吧，我们一起吃饭、逛街、看电影，我再陪你去把眼睛检查一下。",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "周末来我这儿吧，咱们一起吃好吃的、手牵手逛街、窝在影院看电影，然后眼睛我也亲自带你去看看。",
                                100.toString(), true
                            )
                        )
                    } else if (strInput.contains("啊？去看眼睛干嘛")) {
                        // 啊？去看眼睛干嘛
                        tempList.add(
                            AiKbAiContentEntity(
                                "因为我怀疑你严重近视，明明未来的男朋友在你面前，你却不知道主动说：我喜欢你。",
                                30.toString(), false
                            )
                        )
                        // Matching uses contains, so "啊？去看眼睛干嘛呀" still lands in this group.
                        tempList.add(
                            AiKbAiContentEntity(
                                "我怀疑你近视挺严重的呢，明明你未来的男朋友就在你面前，你却还不主动说一声“我喜欢你”。",
                                70.toString(), true
                            )
                        )
                        tempList.add(
                            AiKbAiContentEntity(
                                "你这是重度近视了吧，你未来的男朋友就站在你面前，怎么还不抱着我小声说：“我喜欢你”？",
                                100.toString(), true
                            )
                        )
                    }
                }
                // Code 1 is set whether or not any phrase matched, so an empty result also carries
                // code 1.
                contentList.code = 1
                contentList.result = tempList
                // The logged JSON is built from tempList, the same list stored as result, so it
                // shows exactly the entries just added.
                ErrorReporter.log("获取预制回复信息集合 contentList = ${GsonUtils().toJson(tempList)}")

                // Reads result back through an unchecked cast to List<AiKbAiContentEntity>. The
                // cast succeeds because result was just set to tempList.
                val list = contentList.result as List<AiKbAiContentEntity>
            }
        }
    }
}
