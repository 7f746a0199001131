/*
 * Supplies one shared object that fills an EncoderRegistry with a handler for each of 141 message
 * classes, and offers small int-to-text helpers. configure runs its register calls in a fixed
 * sequence. Each call pairs a class literal with the static INSTANCE of a handler type, so the
 * method creates no handler objects with new and keeps nothing afterwards. The class declares no
 * instance fields, so configure can be applied to several registries and hands each the same
 * pairs. formatTwoDigits and formatTwoDigitsText share one zero-padding rule, while formatCode
 * lifts values under 1000 by 1000 before handing them to Strings.concat.
 */
package encoding;

import util.Strings;

import config.EncoderRegistry;

import messages.AccountMessage;
import messages.AccountEncoder;
import messages.ActionMessage;
import messages.ActionEncoder;
import messages.AddressMessage;
import messages.AddressEncoder;
import messages.AlbumMessage;
import messages.AlbumEncoder;
import messages.AlertMessage;
import messages.AlertEncoder;
import messages.AnchorMessage;
import messages.AnchorEncoder;
import messages.AnswerMessage;
import messages.AnswerEncoder;
import messages.ArchiveMessage;
import messages.ArchiveEncoder;
import messages.AssetMessage;
import messages.AssetEncoder;
import messages.AttemptMessage;
import messages.AttemptEncoder;
import messages.GoodsListMessage;
import messages.GoodsListRunnable;
import messages.GoodsErrorMessage;
import messages.GoodsErrorRunnable;
import messages.BadgeMessage;
import messages.BadgeEncoder;
import messages.BalanceMessage;
import messages.BalanceEncoder;
import messages.BannerMessage;
import messages.BannerEncoder;
import messages.BatchMessage;
import messages.BatchEncoder;
import messages.BookmarkMessage;
import messages.BookmarkEncoder;
import messages.BoundsMessage;
import messages.BoundsEncoder;
import messages.BucketMessage;
import messages.BucketEncoder;
import messages.BudgetMessage;
import messages.BudgetEncoder;
import messages.CaptionMessage;
import messages.CaptionEncoder;
import messages.CartMessage;
import messages.CartEncoder;
import messages.CategoryMessage;
import messages.CategoryEncoder;
import messages.ChannelMessage;
import messages.ChannelEncoder;
import messages.ChapterMessage;
import messages.ChapterEncoder;
import messages.CheckpointMessage;
import messages.CheckpointEncoder;
import messages.CircleMessage;
import messages.CircleEncoder;
import messages.ClientMessage;
import messages.ClientEncoder;
import messages.ClipMessage;
import messages.ClipEncoder;
import messages.ClusterMessage;
import messages.ClusterEncoder;
import messages.ColumnMessage;
import messages.ColumnEncoder;
import messages.CommentMessage;
import messages.CommentEncoder;
import messages.ContactMessage;
import messages.ContactEncoder;
import messages.CouponMessage;
import messages.CouponEncoder;
import messages.CursorMessage;
import messages.CursorEncoder;
import messages.DeviceMessage;
import messages.DeviceEncoder;
import messages.DigestMessage;
import messages.DigestEncoder;
import messages.DraftMessage;
import messages.DraftEncoder;
import messages.EdgeMessage;
import messages.EdgeEncoder;
import messages.EntryMessage;
import messages.EntryEncoder;
import messages.EpisodeMessage;
import messages.EpisodeEncoder;
import messages.FeatureMessage;
import messages.FeatureEncoder;
import messages.FeedMessage;
import messages.FeedEncoder;
import messages.FieldMessage;
import messages.FieldEncoder;
import messages.FilterMessage;
import messages.FilterEncoder;
import messages.FolderMessage;
import messages.FolderEncoder;
import messages.FrameMessage;
import messages.FrameEncoder;
import messages.GalleryMessage;
import messages.GalleryEncoder;
import messages.ProgressMessage;
import messages.ProgressRunnable;
import messages.GiftMessage;
import messages.GiftEncoder;
import messages.LabelUpdateMessage;
import messages.LabelUpdateRunnable;
import messages.GradeMessage;
import messages.GradeEncoder;
import messages.GroupMessage;
import messages.GroupEncoder;
import messages.HeaderMessage;
import messages.HeaderEncoder;
import messages.HintMessage;
import messages.HintEncoder;
import messages.IconMessage;
import messages.IconEncoder;
import messages.OrientationRunnable;
import messages.GuideStepObserver;
import messages.InviteMessage;
import messages.InviteEncoder;
import messages.ChatScrollMessage;
import messages.ChatScrollObserver;
import messages.InvoiceMessage;
import messages.InvoiceEncoder;
import messages.IssueMessage;
import messages.IssueEncoder;
import messages.ItemMessage;
import messages.ItemEncoder;
import messages.ChatViewModelKeyMessage;
import messages.ChatViewModelKey;
import messages.JournalMessage;
import messages.JournalEncoder;
import messages.KeywordMessage;
import messages.KeywordEncoder;
import messages.LessonMessage;
import messages.LessonEncoder;
import messages.LevelMessage;
import messages.LevelEncoder;
import messages.LinkMessage;
import messages.LinkEncoder;
import messages.GuideTutorialFragment;
import messages.GuideTutorialFragmentEncoder;
import messages.LocaleMessage;
import messages.LocaleEncoder;
import messages.LocationMessage;
import messages.LocationEncoder;
import messages.RefreshMessage;
import messages.RefreshListener;
import messages.AiKbRenewalUnsubscribeFragment;
import messages.GuideHighlightTask;
import messages.ChatEntityClickMessage;
import messages.ChatEntityClickListener;
import messages.TagClickListener;
import messages.ChatErrorObserver;
import messages.ChatLoadingMessage;
import messages.ChatLoadingObserver;
import messages.ImagePickerMessage;
import messages.ImagePickerCallback;
import messages.LayoutMessage;
import messages.LayoutListener;
import messages.ViewModelObserver;
import messages.ChatHistoryObserver;
import messages.ChatStateMessage;
import messages.ChatStateObserver;
import messages.MarkerMessage;
import messages.MarkerEncoder;
import messages.PulseEndMessage;
import messages.PulseEndListener;
import messages.MediaMessage;
import messages.MediaEncoder;
import messages.MemberMessage;
import messages.MemberEncoder;
import messages.MenuMessage;
import messages.MenuEncoder;
import messages.MetricMessage;
import messages.MetricEncoder;
import messages.ModeMessage;
import messages.ModeEncoder;
import messages.NoteMessage;
import messages.NoteEncoder;
import messages.NoticeMessage;
import messages.NoticeEncoder;
import messages.OfferMessage;
import messages.OfferEncoder;
import messages.OrderMessage;
import messages.OrderEncoder;
import messages.OriginMessage;
import messages.OriginEncoder;
import messages.PageMessage;
import messages.PageEncoder;
import messages.PanelMessage;
import messages.PanelEncoder;
import messages.PaymentMessage;
import messages.PaymentEncoder;
import messages.PeriodMessage;
import messages.PeriodEncoder;
import messages.PhotoMessage;
import messages.PhotoEncoder;
import messages.PlanMessage;
import messages.PlanEncoder;
import messages.PlayerMessage;
import messages.PlayerEncoder;
import messages.VideoCompletionMessage;
import messages.VideoCompletionListener;
import messages.VideoPreparedMessage;
import messages.VideoPreparedListener;
import messages.UserInfoMessage;
import messages.UserInfoObserver;
import messages.BarrageMessage;
import messages.BarrageAdapter;
import messages.PointMessage;
import messages.PointEncoder;
import messages.PollMessage;
import messages.PollEncoder;
import messages.PostMessage;
import messages.PostEncoder;
import messages.PreferenceMessage;
import messages.PreferenceEncoder;
import messages.PriceMessage;
import messages.PriceEncoder;
import messages.ProfileMessage;
import messages.ProfileEncoder;
import messages.PromptMessage;
import messages.PromptEncoder;
import messages.QuotaMessage;
import messages.QuotaEncoder;
import messages.QuoteMessage;
import messages.QuoteEncoder;
import messages.RankMessage;
import messages.RankEncoder;
import messages.RatingMessage;
import messages.RatingEncoder;
import messages.ReactionMessage;
import messages.ReactionEncoder;
import messages.ReceiptMessage;
import messages.ReceiptEncoder;
import messages.RegionMessage;
import messages.RegionEncoder;
import messages.ReminderMessage;
import messages.ReminderEncoder;
import messages.ReportMessage;
import messages.ReportEncoder;
import messages.RequestMessage;
import messages.RequestEncoder;
import messages.ResultMessage;
import messages.ResultEncoder;
import messages.ReviewMessage;
import messages.ReviewEncoder;
import messages.GuideBinding;
import messages.GuideBindingEncoder;
import messages.RewardMessage;
import messages.RewardEncoder;
import messages.RouteMessage;
import messages.RouteEncoder;
import messages.RuleMessage;
import messages.RuleEncoder;
import messages.SampleMessage;
import messages.SampleEncoder;
import messages.ScheduleMessage;
import messages.ScheduleEncoder;
import messages.ScoreMessage;
import messages.ScoreEncoder;
import messages.SearchMessage;
import messages.SearchEncoder;
import messages.SectionMessage;
import messages.SectionEncoder;
import messages.SegmentMessage;
import messages.SegmentEncoder;
import messages.SessionMessage;
import messages.SessionEncoder;
import messages.SettingMessage;
import messages.SettingEncoder;
import messages.ShareMessage;
import messages.ShareEncoder;
import messages.SheetMessage;
import messages.SheetEncoder;
import messages.ShortcutMessage;
import messages.ShortcutEncoder;
import messages.SignalMessage;
import messages.SignalEncoder;
import messages.SlotMessage;
import messages.SlotEncoder;
import messages.KeyboardVisibilityMessage;
import messages.KeyboardVisibilityTask;
import messages.ScrollToLastMessage;
import messages.ScrollToLastTask;

import app.data.Releasable;

/**
 * Declares no instance fields, so every object of this class, INSTANCE included, behaves the same.
 * No constructor is declared, so Java supplies a public no-argument one; further instances remain
 * possible, though they add nothing.
 */
public final class TypeEncoderConfig implements AppMessageViewModel, Releasable {
    /**
     * Built once during class initialization. Because the class carries no state, this same object
     * can be passed wherever an AppMessageViewModel or Releasable is expected, with no setup call
     * needed first.
     */
    public static final TypeEncoderConfig INSTANCE = new TypeEncoderConfig();

    /**
     * Pushes every pairing into the caller's registry and returns nothing, so the registry alone
     * holds the outcome. Each argument is a class literal or an existing static INSTANCE, so
     * repeated calls hand identical pairs to every registry. A null builder fails with a
     * NullPointerException at the first register call, before any pair is recorded.
     */
    @Override
    public void configure(EncoderRegistry builder) {
        // Each key class appears on exactly one line of this method; keep it that way when adding
        // a pair, since what register does with a repeated key is decided by EncoderRegistry, not
        // here. From Account through Attempt, each XMessage key takes the XEncoder singleton of
        // the same stem.
        builder.register(AccountMessage.class, AccountEncoder.INSTANCE);
        builder.register(ActionMessage.class, ActionEncoder.INSTANCE);
        builder.register(AddressMessage.class, AddressEncoder.INSTANCE);
        builder.register(AlbumMessage.class, AlbumEncoder.INSTANCE);
        builder.register(AlertMessage.class, AlertEncoder.INSTANCE);
        builder.register(AnchorMessage.class, AnchorEncoder.INSTANCE);
        builder.register(AnswerMessage.class, AnswerEncoder.INSTANCE);
        builder.register(ArchiveMessage.class, ArchiveEncoder.INSTANCE);
        builder.register(AssetMessage.class, AssetEncoder.INSTANCE);
        builder.register(AttemptMessage.class, AttemptEncoder.INSTANCE);
        // The two Goods keys take GoodsListRunnable and GoodsErrorRunnable singletons, so register
        // accepts values whose type names do not end in Encoder. All a line needs is the handler's
        // static INSTANCE field.
        builder.register(GoodsListMessage.class, GoodsListRunnable.INSTANCE);
        builder.register(GoodsErrorMessage.class, GoodsErrorRunnable.INSTANCE);
        // From Badge through Gallery the pairs return to the XMessage-to-XEncoder pattern, one
        // stem per line.
        builder.register(BadgeMessage.class, BadgeEncoder.INSTANCE);
        builder.register(BalanceMessage.class, BalanceEncoder.INSTANCE);
        builder.register(BannerMessage.class, BannerEncoder.INSTANCE);
        builder.register(BatchMessage.class, BatchEncoder.INSTANCE);
        builder.register(BookmarkMessage.class, BookmarkEncoder.INSTANCE);
        builder.register(BoundsMessage.class, BoundsEncoder.INSTANCE);
        builder.register(BucketMessage.class, BucketEncoder.INSTANCE);
        builder.register(BudgetMessage.class, BudgetEncoder.INSTANCE);
        builder.register(CaptionMessage.class, CaptionEncoder.INSTANCE);
        builder.register(CartMessage.class, CartEncoder.INSTANCE);
        builder.register(CategoryMessage.class, CategoryEncoder.INSTANCE);
        builder.register(ChannelMessage.class, ChannelEncoder.INSTANCE);
        builder.register(ChapterMessage.class, ChapterEncoder.INSTANCE);
        builder.register(CheckpointMessage.class, CheckpointEncoder.INSTANCE);
        builder.register(CircleMessage.class, CircleEncoder.INSTANCE);
        builder.register(ClientMessage.class, ClientEncoder.INSTANCE);
        builder.register(ClipMessage.class, ClipEncoder.INSTANCE);
        builder.register(ClusterMessage.class, ClusterEncoder.INSTANCE);
        builder.register(ColumnMessage.class, ColumnEncoder.INSTANCE);
        builder.register(CommentMessage.class, CommentEncoder.INSTANCE);
        builder.register(ContactMessage.class, ContactEncoder.INSTANCE);
        builder.register(CouponMessage.class, CouponEncoder.INSTANCE);
        builder.register(CursorMessage.class, CursorEncoder.INSTANCE);
        builder.register(DeviceMessage.class, DeviceEncoder.INSTANCE);
        builder.register(DigestMessage.class, DigestEncoder.INSTANCE);
        builder.register(DraftMessage.class, DraftEncoder.INSTANCE);
        builder.register(EdgeMessage.class, EdgeEncoder.INSTANCE);
        builder.register(EntryMessage.class, EntryEncoder.INSTANCE);
        builder.register(EpisodeMessage.class, EpisodeEncoder.INSTANCE);
        builder.register(FeatureMessage.class, FeatureEncoder.INSTANCE);
        builder.register(FeedMessage.class, FeedEncoder.INSTANCE);
        builder.register(FieldMessage.class, FieldEncoder.INSTANCE);
        builder.register(FilterMessage.class, FilterEncoder.INSTANCE);
        builder.register(FolderMessage.class, FolderEncoder.INSTANCE);
        builder.register(FrameMessage.class, FrameEncoder.INSTANCE);
        builder.register(GalleryMessage.class, GalleryEncoder.INSTANCE);
        // ProgressMessage here, and LabelUpdateMessage two lines down, map to Runnable-suffixed
        // singletons, like the Goods pairs above.
        builder.register(ProgressMessage.class, ProgressRunnable.INSTANCE);
        builder.register(GiftMessage.class, GiftEncoder.INSTANCE);
        builder.register(LabelUpdateMessage.class, LabelUpdateRunnable.INSTANCE);
        builder.register(GradeMessage.class, GradeEncoder.INSTANCE);
        builder.register(GroupMessage.class, GroupEncoder.INSTANCE);
        builder.register(HeaderMessage.class, HeaderEncoder.INSTANCE);
        builder.register(HintMessage.class, HintEncoder.INSTANCE);
        builder.register(IconMessage.class, IconEncoder.INSTANCE);
        // The key here is the OrientationRunnable class itself, not a Message-suffixed type, and
        // the value is GuideStepObserver.INSTANCE. register receives the two exactly as written,
        // so renaming either type means editing this line.
        builder.register(OrientationRunnable.class, GuideStepObserver.INSTANCE);
        builder.register(InviteMessage.class, InviteEncoder.INSTANCE);
        // ChatScrollMessage takes an Observer-suffixed singleton; the later chat loading, chat
        // state and user info pairs follow the same form.
        builder.register(ChatScrollMessage.class, ChatScrollObserver.INSTANCE);
        builder.register(InvoiceMessage.class, InvoiceEncoder.INSTANCE);
        builder.register(IssueMessage.class, IssueEncoder.INSTANCE);
        builder.register(ItemMessage.class, ItemEncoder.INSTANCE);
        // The value for ChatViewModelKeyMessage is ChatViewModelKey.INSTANCE, a singleton whose
        // type name carries no handler suffix at all.
        builder.register(ChatViewModelKeyMessage.class, ChatViewModelKey.INSTANCE);
        builder.register(JournalMessage.class, JournalEncoder.INSTANCE);
        builder.register(KeywordMessage.class, KeywordEncoder.INSTANCE);
        builder.register(LessonMessage.class, LessonEncoder.INSTANCE);
        builder.register(LevelMessage.class, LevelEncoder.INSTANCE);
        builder.register(LinkMessage.class, LinkEncoder.INSTANCE);
        // GuideTutorialFragment is a key without the Message suffix, yet its value follows the
        // KeyEncoder naming, as GuideBinding does further down.
        builder.register(GuideTutorialFragment.class, GuideTutorialFragmentEncoder.INSTANCE);
        builder.register(LocaleMessage.class, LocaleEncoder.INSTANCE);
        builder.register(LocationMessage.class, LocationEncoder.INSTANCE);
        // From RefreshMessage on, several chat and guide keys map to Listener, Callback, Task or
        // Observer singletons rather than Encoder ones; the register call has the same form for
        // each.
        builder.register(RefreshMessage.class, RefreshListener.INSTANCE);
        // Key AiKbRenewalUnsubscribeFragment is paired with GuideHighlightTask.INSTANCE. The two
        // names share no stem, so this line is the only link between them in this method.
        builder.register(AiKbRenewalUnsubscribeFragment.class, GuideHighlightTask.INSTANCE);
        builder.register(ChatEntityClickMessage.class, ChatEntityClickListener.INSTANCE);
        // TagClickListener.class is the key and ChatErrorObserver.INSTANCE the value, so here a
        // Listener type serves as the key while the handler is an Observer.
        builder.register(TagClickListener.class, ChatErrorObserver.INSTANCE);
        builder.register(ChatLoadingMessage.class, ChatLoadingObserver.INSTANCE);
        builder.register(ImagePickerMessage.class, ImagePickerCallback.INSTANCE);
        builder.register(LayoutMessage.class, LayoutListener.INSTANCE);
        // ViewModelObserver.class is likewise a key without the Message suffix, paired with the
        // ChatHistoryObserver singleton.
        builder.register(ViewModelObserver.class, ChatHistoryObserver.INSTANCE);
        builder.register(ChatStateMessage.class, ChatStateObserver.INSTANCE);
        // From MarkerMessage up to PlayerMessage the Encoder pattern holds, broken only by the
        // PulseEnd listener just below.
        builder.register(MarkerMessage.class, MarkerEncoder.INSTANCE);
        builder.register(PulseEndMessage.class, PulseEndListener.INSTANCE);
        builder.register(MediaMessage.class, MediaEncoder.INSTANCE);
        builder.register(MemberMessage.class, MemberEncoder.INSTANCE);
        builder.register(MenuMessage.class, MenuEncoder.INSTANCE);
        builder.register(MetricMessage.class, MetricEncoder.INSTANCE);
        builder.register(ModeMessage.class, ModeEncoder.INSTANCE);
        builder.register(NoteMessage.class, NoteEncoder.INSTANCE);
        builder.register(NoticeMessage.class, NoticeEncoder.INSTANCE);
        builder.register(OfferMessage.class, OfferEncoder.INSTANCE);
        builder.register(OrderMessage.class, OrderEncoder.INSTANCE);
        builder.register(OriginMessage.class, OriginEncoder.INSTANCE);
        builder.register(PageMessage.class, PageEncoder.INSTANCE);
        builder.register(PanelMessage.class, PanelEncoder.INSTANCE);
        builder.register(PaymentMessage.class, PaymentEncoder.INSTANCE);
        builder.register(PeriodMessage.class, PeriodEncoder.INSTANCE);
        builder.register(PhotoMessage.class, PhotoEncoder.INSTANCE);
        builder.register(PlanMessage.class, PlanEncoder.INSTANCE);
        builder.register(PlayerMessage.class, PlayerEncoder.INSTANCE);
        // These four keys map to two Listener singletons, an Observer and an Adapter. After them,
        // the Encoder pattern runs from Point through Review.
        builder.register(VideoCompletionMessage.class, VideoCompletionListener.INSTANCE);
        builder.register(VideoPreparedMessage.class, VideoPreparedListener.INSTANCE);
        builder.register(UserInfoMessage.class, UserInfoObserver.INSTANCE);
        builder.register(BarrageMessage.class, BarrageAdapter.INSTANCE);
        builder.register(PointMessage.class, PointEncoder.INSTANCE);
        builder.register(PollMessage.class, PollEncoder.INSTANCE);
        builder.register(PostMessage.class, PostEncoder.INSTANCE);
        builder.register(PreferenceMessage.class, PreferenceEncoder.INSTANCE);
        builder.register(PriceMessage.class, PriceEncoder.INSTANCE);
        builder.register(ProfileMessage.class, ProfileEncoder.INSTANCE);
        builder.register(PromptMessage.class, PromptEncoder.INSTANCE);
        builder.register(QuotaMessage.class, QuotaEncoder.INSTANCE);
        builder.register(QuoteMessage.class, QuoteEncoder.INSTANCE);
        builder.register(RankMessage.class, RankEncoder.INSTANCE);
        builder.register(RatingMessage.class, RatingEncoder.INSTANCE);
        builder.register(ReactionMessage.class, ReactionEncoder.INSTANCE);
        builder.register(ReceiptMessage.class, ReceiptEncoder.INSTANCE);
        builder.register(RegionMessage.class, RegionEncoder.INSTANCE);
        builder.register(ReminderMessage.class, ReminderEncoder.INSTANCE);
        builder.register(ReportMessage.class, ReportEncoder.INSTANCE);
        builder.register(RequestMessage.class, RequestEncoder.INSTANCE);
        builder.register(ResultMessage.class, ResultEncoder.INSTANCE);
        builder.register(ReviewMessage.class, ReviewEncoder.INSTANCE);
        // GuideBinding, another key without the Message suffix, sits among the Message keys and
        // maps to GuideBindingEncoder. Reward through Slot then follow the Encoder pattern.
        builder.register(GuideBinding.class, GuideBindingEncoder.INSTANCE);
        builder.register(RewardMessage.class, RewardEncoder.INSTANCE);
        builder.register(RouteMessage.class, RouteEncoder.INSTANCE);
        builder.register(RuleMessage.class, RuleEncoder.INSTANCE);
        builder.register(SampleMessage.class, SampleEncoder.INSTANCE);
        builder.register(ScheduleMessage.class, ScheduleEncoder.INSTANCE);
        builder.register(ScoreMessage.class, ScoreEncoder.INSTANCE);
        builder.register(SearchMessage.class, SearchEncoder.INSTANCE);
        builder.register(SectionMessage.class, SectionEncoder.INSTANCE);
        builder.register(SegmentMessage.class, SegmentEncoder.INSTANCE);
        builder.register(SessionMessage.class, SessionEncoder.INSTANCE);
        builder.register(SettingMessage.class, SettingEncoder.INSTANCE);
        builder.register(ShareMessage.class, ShareEncoder.INSTANCE);
        builder.register(SheetMessage.class, SheetEncoder.INSTANCE);
        builder.register(ShortcutMessage.class, ShortcutEncoder.INSTANCE);
        builder.register(SignalMessage.class, SignalEncoder.INSTANCE);
        builder.register(SlotMessage.class, SlotEncoder.INSTANCE);
        // The last two pairs map keyboard-visibility and scroll-to-last messages to Task-suffixed
        // singletons. New pairs can be appended after them, since nothing in this method depends
        // on a line's position.
        builder.register(KeyboardVisibilityMessage.class, KeyboardVisibilityTask.INSTANCE);
        builder.register(ScrollToLastMessage.class, ScrollToLastTask.INSTANCE);
    }

    /**
     * Prefixes "0" to any value below 10 and then appends the value itself. So 7 gives "07", 0
     * gives "00", 42 gives "42" and 123 gives "123", because nothing trims longer numbers. The
     * test is a plain comparison, so negative inputs also take the prefix: -3 gives "0-3".
     */
    @Override
    public String formatTwoDigits(int i) {
        // Both locals are assigned in each branch of the if below, so the appends after it always
        // see a builder and a prefix.
        StringBuilder sb;
        String str;
        // Only the prefix depends on the branch. Each branch makes its own fresh StringBuilder, so
        // no builder is shared between calls.
        if (i < 10) {
            sb = new StringBuilder();
            str = "0";
        } else {
            sb = new StringBuilder();
            str = "";
        }
        sb.append(str);
        // StringBuilder.append(int) writes the decimal digits along with any minus sign, so the
        // result is the prefix followed by the same text that String.valueOf(i) gives.
        sb.append(i);
        return sb.toString();
    }

    /**
     * Worked values: 5 reaches Strings.concat as 1005 and 999 as 1999, while 1000 and 2500 pass
     * unchanged. So for i from 0 to 999, i and i + 1000 reach the call as the same number; for
     * example, 5 and 1005 both arrive as 1005. Negative inputs are below 1000 too, so -5 becomes
     * 995. The addition runs only for i under 1000, so it cannot overflow int.
     */
    @Override
    public String formatCode(int i) {
        // values below 1000 are shifted up by 1000
        return Strings.concat("", i < 1000 ? i + 1000 : i);
    }

    /**
     * Uses the same branches and appends as formatTwoDigits, so the two return equal strings for
     * every int; for example, 9 gives "09" and 10 gives "10". A change to the padding rule in only
     * one of them would make their outputs differ.
     */
    @Override
    public String formatTwoDigitsText(int i) {
        StringBuilder sb;
        String str;
        if (i < 10) {
            sb = new StringBuilder();
            str = "0";
        } else {
            sb = new StringBuilder();
            str = "";
        }
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }
}
