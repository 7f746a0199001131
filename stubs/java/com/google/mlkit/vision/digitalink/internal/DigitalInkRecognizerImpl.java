/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl
 * (com.google.mlkit:digital-ink-recognition), which no registry here serves, with its native model.
 * A plain stand-in recognizer: it sorts each stroke of the ink into a basic stroke kind by its shape
 * (horizontal, vertical, left-falling, right-falling, rising, dot, turning, loop) and ranks the
 * characters of a small built-in table by how close their stroke sequence is to the ink's.
 */
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The recognizer {@link com.google.mlkit.vision.digitalink.DigitalInkRecognition} hands out. */
public final class DigitalInkRecognizerImpl implements DigitalInkRecognizer {

    /*
     * Stroke kinds: h horizontal, v vertical, p left-falling (or up-left), n right-falling,
     * t rising to the right, d dot, z a stroke that turns, o a closed loop.
     * Each entry is "text:kinds" with the strokes in writing order; entries come by frequency.
     */
    private static final String HAN_TABLE =
            "一:h 的:pvzhhpzd 是:vzhhhvhpn 不:hpvd 了:zv 人:pn 我:phvtzpd 在:hpvhvh 有:hpvzhh 他:pvzvz "
            + "这:dhpndzn 个:pnv 们:pvdvz 中:vzhv 来:hdphvpn 上:vhh 大:hpn 为:dpzd 和:phvpnvzh 国:vzhhvhdh "
            + "地:hvtzvz 以:zdpd 说:dzvzhdppz 时:vzhhhvd 要:hvzvvhzph 就:dhvzhpddhpzd 出:zvvzv 会:pnhhzd "
            + "可:hvzhv 也:zvz 你:pvpzvpd 对:zdhvd 生:phhvh 能:zdvzhhpzpz 而:hpvzvv 子:zvh 那:zzhvzv "
            + "得:ppvvzhhhhvd 于:hhv 着:dphhhpvzhhh 下:hvd 自:pvzhhh 之:dzn 年:phhvhhv 过:hvddzn "
            + "发:zppnd 后:pphvzh 作:pvphvhh 里:vzhhvhh 用:pzhhv 道:dphvzhhhdzn 行:ppvhhv 所:pzhpphv "
            + "然:pzddzdhpndddd 家:ddzhppzppppn 种:phvpnvzhv 事:hvzhzhhv 成:hpzzpd 方:dhzp 多:pzdpzd "
            + "经:zztzhvh 么:pzd 去:hvhzd 法:ddthvhzd 学:dddpzzvh 如:zphvzh 都:hvhpvzhhzv 同:vzhvzh "
            + "现:hhvtvzpz 当:vdphhh 没:ddtpzzn 动:hhzdzp 起:hvhvhpnzhz 分:pnzp 本:hvpnh 小:vpd 心:dzdd "
            + "手:phhv 月:pzhh 日:vzhh 目:vzhhh 田:vzhvh 口:vzh 山:vzv 木:hvpn 水:vzpn 火:dppn 土:hvh "
            + "王:hhvh 工:hvh 干:hhv 千:phv 十:hv 二:hh 三:hhh 八:pn 入:pn 天:hhpn 夫:hhpn 太:hpnd "
            + "女:zph 好:zphzvh 她:zphzvz 又:zn 友:hpzn 力:zp 刀:zp 九:pz 几:pz 儿:pz 七:hz 万:hzp "
            + "文:dhpn 门:dvz 马:zzt 吗:vzhzzt 吧:vzhzvhz 见:vzpz 车:hzhv 牛:phhv 羊:dphhhv 石:hpvzh "
            + "右:hpvzh 左:hphvh 正:hvhvh 开:hhpv 关:dphhpn 明:vzhhpzhh 东:hzvpd 西:hvzpzh 北:vhtpz "
            + "五:hvzh 六:dhpd 四:vzpzh 半:dphhv 白:pvzhh 百:hpvzhh 朋:pzhhpzhh 回:vzvzhh 走:hvhvhpn "
            + "早:vzhhhv 鸟:pzdzh 已:zhz 长:phtn 米:dphvpd 禾:phvpn";

    /** Digits and Latin letters, written in print; shared by every model. */
    private static final String LATIN_TABLE =
            "0:o 1:v 2:z 3:z 4:zv 5:vzh 6:o 7:z 8:o 9:oz "
            + "a:oz b:vo c:z d:ov e:z f:zh g:oz h:vz i:vd j:zd k:vpn l:v m:vzz n:vz o:o p:vo q:ov "
            + "r:vz s:z t:vh u:zv v:z w:z x:np y:nz z:z "
            + "A:pnh B:vzz C:z D:vz E:vhhh F:vhh G:z H:vvh I:v J:z K:vpn L:z M:vzv N:vnv O:o P:vz Q:on "
            + "R:vzn S:z T:hv U:z V:z W:z X:np Y:npv Z:z "
            + "+:hv -:h =:hh .:d ,:p ?:zd !:vd";

    private static final List<Entry> HAN = parse(HAN_TABLE);
    private static final List<Entry> LATIN = parse(LATIN_TABLE);

    private final DigitalInkRecognizerOptions options;
    private boolean closed;

    public DigitalInkRecognizerImpl(DigitalInkRecognizerOptions options) {
        this.options = options;
    }

    public DigitalInkRecognizerOptions getOptions() {
        return options;
    }

    @Override
    public Task<RecognitionResult> recognize(Ink ink) {
        if (closed) {
            return Tasks.forException(new MlKitException("The recognizer is closed", MlKitException.FAILED_PRECONDITION));
        }
        DigitalInkRecognitionModel model = options.getModel();
        Boolean downloaded = RemoteModelManager.getInstance().isModelDownloaded(model).getResult();
        if (!Boolean.TRUE.equals(downloaded)) {
            return Tasks.forException(new MlKitException(
                    "The model " + model.getModelName() + " is not downloaded", MlKitException.FAILED_PRECONDITION));
        }
        if (ink == null) {
            return Tasks.forException(new MlKitException("Ink must not be null", MlKitException.INVALID_ARGUMENT));
        }
        return Tasks.forResult(new RecognitionResult(rank(ink)));
    }

    @Override
    public void close() {
        closed = true;
    }

    /** The candidates for the ink, best first, at most maxResultCount of them. */
    private List<RecognitionCandidate> rank(Ink ink) {
        // ML Kit reads the ink with its downloaded model, but this stub turns the strokes into
        // kind letters and scores every table entry by edit distance to them. So every candidate
        // is an entry of HAN_TABLE or LATIN_TABLE, and an ink whose strokes have no points gives
        // no candidates.
        String kinds = strokeKinds(ink);
        if (kinds.isEmpty()) {
            return Collections.emptyList();
        }
        // Unlike ML Kit, where each model reads its own language, every model here ranks the
        // built-in digits and Latin letters, and only a zh or ja model adds the Han table ahead of
        // them.
        String language = options.getModel().getModelIdentifier().getLanguageSubtag();
        List<Entry> table = new ArrayList<>();
        if ("zh".equals(language) || "ja".equals(language)) {
            table.addAll(HAN);
        }
        table.addAll(LATIN);
        List<Scored> scored = new ArrayList<>(table.size());
        for (int i = 0; i < table.size(); i++) {
            Entry entry = table.get(i);
            scored.add(new Scored(entry.text, distance(kinds, entry.kinds), i));
        }
        // Equal scores keep table order. For example, an ink read as "hv" gives 十 and + both a
        // score of 0, and with a zh model 十 comes first because the Han entries were added first.
        Collections.sort(scored, (a, b) -> a.score != b.score ? Float.compare(a.score, b.score) : Integer.compare(a.order, b.order));
        int max = Math.max(1, options.getMaxResultCount());
        List<RecognitionCandidate> candidates = new ArrayList<>(max);
        List<String> seen = new ArrayList<>();
        for (Scored s : scored) {
            if (candidates.size() >= max) {
                break;
            }
            if (seen.contains(s.text)) {
                continue;
            }
            seen.add(s.text);
            candidates.add(new RecognitionCandidate(s.text, s.score));
        }
        return candidates;
    }

    /** The kind of every stroke of the ink, in drawing order. */
    static String strokeKinds(Ink ink) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Ink.Stroke stroke : ink.getStrokes()) {
            for (Ink.Point p : stroke.getPoints()) {
                minX = Math.min(minX, p.getX());
                maxX = Math.max(maxX, p.getX());
                minY = Math.min(minY, p.getY());
                maxY = Math.max(maxY, p.getY());
            }
        }
        float size = Math.max(1f, Math.max(maxX - minX, maxY - minY));
        StringBuilder kinds = new StringBuilder();
        for (Ink.Stroke stroke : ink.getStrokes()) {
            if (!stroke.getPoints().isEmpty()) {
                kinds.append(strokeKind(stroke.getPoints(), size));
            }
        }
        return kinds.toString();
    }

    private static char strokeKind(List<Ink.Point> points, float inkSize) {
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += dist(points.get(i - 1), points.get(i));
        }
        // A stroke with one point, or shorter than 12% of the ink's larger side, is a dot. In an
        // ink 100 wide, a flick 10 long gives 'd'.
        if (points.size() < 2 || length < inkSize * 0.12f) {
            return 'd';
        }
        Ink.Point first = points.get(0);
        Ink.Point last = points.get(points.size() - 1);
        // Directions of the stroke cut into pieces of equal length, to find turns.
        List<float[]> pieces = resample(points, length / 8f);
        double totalTurn = 0;
        double maxTurn = 0;
        for (int i = 1; i < pieces.size(); i++) {
            double turn = angleBetween(pieces.get(i - 1), pieces.get(i));
            totalTurn += Math.abs(turn);
            maxTurn = Math.max(maxTurn, Math.abs(turn));
        }
        if (dist(first, last) < length * 0.2f && totalTurn > Math.toRadians(250)) {
            return 'o';
        }
        if (maxTurn > Math.toRadians(60) || totalTurn > Math.toRadians(100)) {
            return 'z';
        }
        // View y grows downward, so a stroke from (0,0) to (10,10) has angle 45 and gives 'n', one
        // to (-10,10) has 135 and gives 'p', and one to (10,-10) has -45 and gives 't'.
        double angle = Math.toDegrees(Math.atan2(last.getY() - first.getY(), last.getX() - first.getX()));
        double a = Math.abs(angle);
        if (a < 25 || a > 155) {
            return 'h';
        }
        if (a > 65 && a < 115) {
            return 'v';
        }
        if (angle > 0) {
            return angle < 90 ? 'n' : 'p';
        }
        return angle > -90 ? 't' : 'p';
    }

    /** Unit direction vectors of consecutive pieces of about the given length. */
    private static List<float[]> resample(List<Ink.Point> points, float step) {
        List<float[]> pieces = new ArrayList<>();
        float startX = points.get(0).getX();
        float startY = points.get(0).getY();
        for (int i = 1; i < points.size(); i++) {
            float x = points.get(i).getX();
            float y = points.get(i).getY();
            float dx = x - startX;
            float dy = y - startY;
            float d = (float) Math.sqrt(dx * dx + dy * dy);
            if (d >= step || i == points.size() - 1 && d > step * 0.5f) {
                pieces.add(new float[]{dx / d, dy / d});
                startX = x;
                startY = y;
            }
        }
        return pieces;
    }

    private static double angleBetween(float[] a, float[] b) {
        double cross = a[0] * b[1] - a[1] * b[0];
        double dot = a[0] * b[0] + a[1] * b[1];
        return Math.atan2(cross, dot);
    }

    private static float dist(Ink.Point a, Ink.Point b) {
        float dx = a.getX() - b.getX();
        float dy = a.getY() - b.getY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Edit distance between two stroke-kind sequences; near kinds cost half a change. */
    static float distance(String a, String b) {
        // For example, "hz" against "hv" costs 0.5 because v and z are near kinds, and "hv"
        // against "phv" costs 1 for the inserted p.
        float[] prev = new float[b.length() + 1];
        float[] cur = new float[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                float change = prev[j - 1] + substitution(a.charAt(i - 1), b.charAt(j - 1));
                cur[j] = Math.min(change, Math.min(prev[j] + 1, cur[j - 1] + 1));
            }
            float[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    private static float substitution(char x, char y) {
        if (x == y) {
            return 0f;
        }
        String pair = x < y ? "" + x + y : "" + y + x;
        switch (pair) {
            case "dn":
            case "dp":
            case "dt":
            case "ht":
            case "hz":
            case "vz":
            case "oz":
            case "np":
                return 0.5f;
            default:
                return 1f;
        }
    }

    private static List<Entry> parse(String table) {
        List<Entry> entries = new ArrayList<>();
        for (String item : table.trim().split(" +")) {
            int colon = item.lastIndexOf(':');
            entries.add(new Entry(item.substring(0, colon), item.substring(colon + 1)));
        }
        return entries;
    }

    private static final class Entry {
        final String text;
        final String kinds;

        Entry(String text, String kinds) {
            this.text = text;
            this.kinds = kinds;
        }
    }

    private static final class Scored {
        final String text;
        final float score;
        final int order;

        Scored(String text, float score, int order) {
            this.text = text;
            this.score = score;
            this.order = order;
        }
    }
}
