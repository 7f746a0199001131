/*
 * Splits typed pinyin into syllables by greedy longest match against a fixed set of toneless
 * syllables. The input is lowercased and cut at every apostrophe or space, and each piece is
 * scanned left to right. At each position the longest prefix of up to LONGEST letters that is in
 * SYLLABLES is taken. If no prefix matches, one letter is taken on its own. The object holds no
 * state besides the set, which is built once.
 */
package pinyin

/**
 * Splits typed pinyin into syllables.
 */
object SyllableUtils {

    /** Every Mandarin syllable, without tones; ü is written v. */
    private val SYLLABLES: Set<String> = ("a ai an ang ao ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu " +
            "ca cai can cang cao ce cen ceng cha chai chan chang chao che chen cheng chi chong chou chu chua chuai chuan " +
            "chuang chui chun chuo ci cong cou cu cuan cui cun cuo da dai dan dang dao de dei den deng di dia dian diao die " +
            "ding diu dong dou du duan dui dun duo e ei en eng er fa fan fang fei fen feng fo fou fu ga gai gan gang gao ge " +
            "gei gen geng gong gou gu gua guai guan guang gui gun guo ha hai han hang hao he hei hen heng hong hou hu hua " +
            "huai huan huang hui hun huo ji jia jian jiang jiao jie jin jing jiong jiu ju juan jue jun ka kai kan kang kao ke " +
            "kei ken keng kong kou ku kua kuai kuan kuang kui kun kuo la lai lan lang lao le lei leng li lia lian liang liao " +
            "lie lin ling liu lo long lou lu luan lun luo lv lve ma mai man mang mao me mei men meng mi mian miao mie min " +
            "ming miu mo mou mu na nai nan nang nao ne nei nen neng ni nian niang niao nie nin ning niu nong nou nu nuan nun " +
            "nuo nv nve o ou pa pai pan pang pao pei pen peng pi pian piao pie pin ping po pou pu qi qia qian qiang qiao qie " +
            "qin qing qiong qiu qu quan que qun ran rang rao re ren reng ri rong rou ru rua ruan rui run ruo sa sai san sang " +
            "sao se sen seng sha shai shan shang shao she shei shen sheng shi shou shu shua shuai shuan shuang shui shun shuo " +
            "si song sou su suan sui sun suo ta tai tan tang tao te tei teng ti tian tiao tie ting tong tou tu tuan tui tun " +
            "tuo wa wai wan wang wei wen weng wo wu xi xia xian xiang xiao xie xin xing xiong xiu xu xuan xue xun ya yan yang " +
            "yao ye yi yin ying yo yong you yu yuan yue yun za zai zan zang zao ze zei zen zeng zha zhai zhan zhang zhao zhe " +
            "zhei zhen zheng zhi zhong zhou zhu zhua zhuai zhuan zhuang zhui zhun zhuo zi zong zou zu zuan zui zun zuo")
        .split(" ").toSet()

    /**
     * Caps the match window; the longest entries in SYLLABLES, such as zhuang and shuang, have six
     * letters, so a wider window could never match more.
     */
    private const val LONGEST = 6

    /**
     * Splits pinyin into syllables, longest syllable first; apostrophes and spaces always split.
     * Letters that start no syllable stay as one-letter parts. For example "xian'an" gives
     * ["xian", "an"] and "nihao" gives ["ni", "hao"].
     */
    @JvmStatic
    fun splitSyllables(pinyin: String): Array<String> {
        val result = ArrayList<String>()
        // The text is lowercased because the set holds only lowercase entries. Two separators in a
        // row, or one at either end, give an empty piece; the while loop below never runs for it,
        // so it adds no part.
        for (chunk in pinyin.lowercase().split('\'', ' ')) {
            // Position in the current piece where the next syllable starts.
            var i = 0
            while (i < chunk.length) {
                // The window starts at six letters, or fewer when the piece ends sooner.
                var end = minOf(chunk.length, i + LONGEST)
                // The window shrinks one letter at a time until it matches or only one letter is
                // left; that single letter is kept even if it is not a syllable. Trace for
                // "nihao": "nihao", "niha" and "nih" are not in the set, "ni" is, so i becomes 2;
                // then "hao" matches. For "xianan" the first match is "xian", not "xi", because
                // longer windows are tried first.
                while (end > i + 1 && chunk.substring(i, end) !in SYLLABLES) end--
                result.add(chunk.substring(i, end))
                // The window always holds at least one letter, so i grows on every pass and the
                // loop ends.
                i = end
            }
        }
        // Empty input, or input made only of separators, gives an empty array.
        return result.toTypedArray()
    }
}
