package app.locale;

import data.RegionListBuilder;
import data.RegionMap;
import data.StringMap;
import data.StringMapBuilder;

/** Locale subtag alias, likely script and region containment tables. */
public final class LocaleAliasTables {

//--------------------------------------------------------------
// Language Aliases
//--------------------------------------------------------------
/** Language tag aliases */
public static final StringMap languageAliases;

//--------------------------------------------------------------
// Macrolanguage Sub Tag Aliases
//--------------------------------------------------------------
/** Individual language sub tag to macrolanguage sub tag. */
public static final StringMap macrolanguageMap;

//--------------------------------------------------------------
// Likely Script Sub Tags
//--------------------------------------------------------------
/** Likely script sub tags */
public static final StringMap likelyScripts;

//--------------------------------------------------------------
// Region Sub Tag Containment
// Each entry lists the regions contained in a UN M.49 (or EU, EZ, UN) region.
//--------------------------------------------------------------
/** The sub tag containment table. */
public static final RegionMap regionContainment;

//--------------------------------------------------------------
// Script Aliases
//--------------------------------------------------------------
/** Script aliases mapping Chinese, Japanese and Korean scripts to their combined script. */
public static final StringMap scriptAliases;

static {
    // Each table is filled through its own builder and frozen by build(true) into a public static
    // final field, so the contents are fixed once class initialisation ends. Entries are added in
    // ascending key order, which makes a duplicate key easy to spot when editing.
    StringMapBuilder languageAliasBuilder = new StringMapBuilder(4);
    // The keys "bcl" and "bxk" also appear in macrolanguageMap with the same targets, so a tag
    // gives the same result whichever of the two tables handles it.
    languageAliasBuilder.put("bcl", "bik"); // Central Bikol
    languageAliasBuilder.put("bxk", "luy"); // Bukusu
    // The alias maps "in" to "id", but macrolanguageMap sends both "in" and "id" to "ms". The
    // order in which the two tables are applied therefore decides whether the result is "id" or
    // "ms".
    languageAliasBuilder.put("in", "id"); // in -> id: Indonesian
    languageAliasBuilder.put("iw", "he"); // iw -> he: Hebrew
    languageAliasBuilder.put("jw", "jv"); // jw -> jv: Javanese
    languageAliasBuilder.put("mo", "ro"); // mo -> ro: Moldavian -> Romanian
    // "nb" is also a key in macrolanguageMap with the same target "no". Its sibling "nn" appears
    // only in macrolanguageMap, so "nn" is not rewritten by this alias table.
    languageAliasBuilder.put("nb", "no"); // nb -> no: Norwegian Bokmål -> Norwegian
    languageAliasBuilder.put("ppa", "bfy"); // Bagheli
    languageAliasBuilder.put("raj", "mup"); // Rajasthani
    // languageAliases is complete at this point. The later tables do not read it, so the blocks
    // can be reordered without changing any table's contents.
    languageAliases = languageAliasBuilder.build(true);

    // Keys are individual-language subtags, mostly three letters, and values are macrolanguage
    // subtags of two or three letters. Many keys share one target, for example every Quechua
    // variety maps to "qu". Several targets, such as "qu", "ms", "om", "or", "ne" and "kok", are
    // themselves keys in likelyScripts, so a subtag reduced through this map can then be given a
    // script.
    StringMapBuilder macrolanguageBuilder = new StringMapBuilder(4);
    macrolanguageBuilder.put("aae", "sq"); // Arbëreshë Albanian -> Albanian
    macrolanguageBuilder.put("aao", "ar"); // Algerian Saharan Arabic -> Arabic
    macrolanguageBuilder.put("aat", "sq"); // Arvanitika Albanian -> Albanian
    macrolanguageBuilder.put("abh", "ar"); // Tajiki Arabic -> Arabic
    macrolanguageBuilder.put("abv", "ar"); // Baharna Arabic -> Arabic
    macrolanguageBuilder.put("acm", "ar"); // Mesopotamian Arabic -> Arabic
    macrolanguageBuilder.put("acq", "ar"); // Ta’izzi-Adeni Arabic -> Arabic
    macrolanguageBuilder.put("acw", "ar"); // Hijazi Arabic -> Arabic
    macrolanguageBuilder.put("acx", "ar"); // Omani Arabic -> Arabic
    macrolanguageBuilder.put("acy", "ar"); // Cypriot Arabic -> Arabic
    macrolanguageBuilder.put("adf", "ar"); // Dhofari Arabic -> Arabic
    macrolanguageBuilder.put("aeb", "ar"); // Tunisian Arabic -> Arabic
    macrolanguageBuilder.put("aec", "ar"); // Saidi Arabic -> Arabic
    macrolanguageBuilder.put("afb", "ar"); // Gulf Arabic -> Arabic
    macrolanguageBuilder.put("ajp", "ar"); // South Levantine Arabic -> Arabic
    macrolanguageBuilder.put("aln", "sq"); // Gheg Albanian -> Albanian
    macrolanguageBuilder.put("als", "sq"); // Tosk Albanian -> Albanian
    macrolanguageBuilder.put("apc", "ar"); // North Levantine Arabic -> Arabic
    macrolanguageBuilder.put("apd", "ar"); // Sudanese Arabic -> Arabic
    macrolanguageBuilder.put("arb", "ar"); // Standard Arabic -> Arabic
    macrolanguageBuilder.put("arq", "ar"); // Algerian Arabic -> Arabic
    macrolanguageBuilder.put("ars", "ar"); // Najdi Arabic -> Arabic
    macrolanguageBuilder.put("ary", "ar"); // Moroccan Arabic -> Arabic
    macrolanguageBuilder.put("arz", "ar"); // Egyptian Arabic -> Arabic
    macrolanguageBuilder.put("auz", "ar"); // Uzbeki Arabic -> Arabic
    macrolanguageBuilder.put("avl", "ar"); // Eastern Egyptian Bedawi Arabic -> Arabic
    macrolanguageBuilder.put("ayh", "ar"); // Hadrami Arabic -> Arabic
    macrolanguageBuilder.put("ayl", "ar"); // Libyan Arabic -> Arabic
    macrolanguageBuilder.put("ayn", "ar"); // Sanaani Arabic -> Arabic
    macrolanguageBuilder.put("ayp", "ar"); // North Mesopotamian Arabic -> Arabic
    macrolanguageBuilder.put("azb", "az"); // South Azerbaijani -> Azerbaijani
    macrolanguageBuilder.put("azj", "az"); // North Azerbaijani -> Azerbaijani
    macrolanguageBuilder.put("bbz", "ar"); // Babalia Creole Arabic -> Arabic
    macrolanguageBuilder.put("bcl", "bik"); // Central Bikol -> Bikol
    macrolanguageBuilder.put("bhk", "bik"); // Albay Bikol -> Bikol
    macrolanguageBuilder.put("bhr", "mg"); // Bara Malagasy -> Malagasy
    macrolanguageBuilder.put("bjn", "ms"); // Banjar -> Malay
    macrolanguageBuilder.put("bjq", "mg"); // Southern Betsimisaraka Malagasy -> Malagasy
    macrolanguageBuilder.put("bln", "bik"); // Southern Catanduanes Bikol -> Bikol
    macrolanguageBuilder.put("bmm", "mg"); // Northern Betsimisaraka Malagasy -> Malagasy
    macrolanguageBuilder.put("btj", "ms"); // Bacanese Malay -> Malay
    macrolanguageBuilder.put("bto", "bik"); // Iriga Bikol -> Bikol
    macrolanguageBuilder.put("bve", "ms"); // Berau Malay -> Malay
    macrolanguageBuilder.put("bvu", "ms"); // Bukit Malay -> Malay
    macrolanguageBuilder.put("bxk", "luy"); // Bukusu -> Luhya
    macrolanguageBuilder.put("bzc", "mg"); // Southern Betsimisaraka Malagasy -> Malagasy
    macrolanguageBuilder.put("cdo", "zh"); // Min Dong Chinese -> Chinese
    macrolanguageBuilder.put("ciw", "oj"); // Chippewa -> Ojibwa
    macrolanguageBuilder.put("cjy", "zh"); // Jinyu Chinese -> Chinese
    macrolanguageBuilder.put("ckb", "ku"); // Central Kurdish -> Kurdish
    macrolanguageBuilder.put("cmn", "zh"); // Mandarin Chinese -> Chinese
    macrolanguageBuilder.put("coa", "ms"); // Cocos Islands Malay -> Malay
    macrolanguageBuilder.put("cpx", "zh"); // Pu-Xian Chinese -> Chinese
    macrolanguageBuilder.put("cqd", "hmn"); // Chuanqiandian Cluster Miao -> Hmong
    macrolanguageBuilder.put("cqu", "qu"); // Chilean Quechua -> Quechua
    macrolanguageBuilder.put("cts", "bik"); // Northern Catanduanes Bikol -> Bikol
    macrolanguageBuilder.put("czh", "zh"); // Huizhou Chinese -> Chinese
    macrolanguageBuilder.put("czo", "zh"); // Min Zhong Chinese -> Chinese
    // Key and target name the same language here, once as an individual language and once as a
    // macrolanguage. The entry lets the individual-language code collapse to the macrolanguage
    // code.
    macrolanguageBuilder.put("dgo", "doi"); // Dogri (individual language) -> Dogri (macrolanguage)
    macrolanguageBuilder.put("dhd", "mwr"); // Dhundari -> Marwari
    macrolanguageBuilder.put("dty", "ne"); // Dotyali -> Nepali
    macrolanguageBuilder.put("dup", "ms"); // Duano -> Malay
    macrolanguageBuilder.put("ekk", "et"); // Standard Estonian -> Estonian
    macrolanguageBuilder.put("fbl", "bik"); // West Albay Bikol -> Bikol
    macrolanguageBuilder.put("gan", "zh"); // Gan Chinese -> Chinese
    macrolanguageBuilder.put("gax", "om"); // Borana-Arsi-Guji Oromo -> Oromo
    macrolanguageBuilder.put("gaz", "om"); // West Central Oromo -> Oromo
    macrolanguageBuilder.put("gom", "kok"); // Goan Konkani -> Konkani (macrolanguage)
    macrolanguageBuilder.put("hae", "om"); // Eastern Oromo -> Oromo
    macrolanguageBuilder.put("hak", "zh"); // Hakka Chinese -> Chinese
    macrolanguageBuilder.put("hea", "hmn"); // Northern Qiandong Miao -> Hmong
    macrolanguageBuilder.put("hji", "ms"); // Haji -> Malay
    macrolanguageBuilder.put("hma", "hmn"); // Southern Mashan Hmong -> Hmong
    macrolanguageBuilder.put("hmc", "hmn"); // Central Huishui Hmong -> Hmong
    macrolanguageBuilder.put("hmd", "hmn"); // Large Flowery Miao -> Hmong
    macrolanguageBuilder.put("hme", "hmn"); // Eastern Huishui Hmong -> Hmong
    macrolanguageBuilder.put("hmg", "hmn"); // Southwestern Guiyang Hmong -> Hmong
    macrolanguageBuilder.put("hmh", "hmn"); // Southwestern Huishui Hmong -> Hmong
    macrolanguageBuilder.put("hmi", "hmn"); // Northern Huishui Hmong -> Hmong
    macrolanguageBuilder.put("hmj", "hmn"); // Ge -> Hmong
    macrolanguageBuilder.put("hml", "hmn"); // Luopohe Hmong -> Hmong
    macrolanguageBuilder.put("hmm", "hmn"); // Central Mashan Hmong -> Hmong
    macrolanguageBuilder.put("hmp", "hmn"); // Northern Mashan Hmong -> Hmong
    macrolanguageBuilder.put("hmq", "hmn"); // Eastern Qiandong Miao -> Hmong
    macrolanguageBuilder.put("hms", "hmn"); // Southern Qiandong Miao -> Hmong
    macrolanguageBuilder.put("hmw", "hmn"); // Western Mashan Hmong -> Hmong
    macrolanguageBuilder.put("hmy", "hmn"); // Southern Guiyang Hmong -> Hmong
    macrolanguageBuilder.put("hmz", "hmn"); // Hmong Shua -> Hmong
    macrolanguageBuilder.put("hnj", "hmn"); // Hmong Njua -> Hmong
    macrolanguageBuilder.put("hrm", "hmn"); // Horned Miao -> Hmong
    macrolanguageBuilder.put("hsn", "zh"); // Xiang Chinese -> Chinese
    macrolanguageBuilder.put("huj", "hmn"); // Northern Guiyang Hmong -> Hmong
    // "id" is both a target in languageAliases ("in" to "id") and a key here. A tag rewritten by
    // the alias table can therefore be reduced again by this one.
    macrolanguageBuilder.put("id", "ms"); // Indonesian -> Malay
    macrolanguageBuilder.put("ida", "luy"); // Idakho-Isukha-Tiriki -> Luhya
    macrolanguageBuilder.put("in", "ms"); // Indonesian -> Malay
    macrolanguageBuilder.put("jak", "ms"); // Jakun -> Malay
    macrolanguageBuilder.put("jax", "ms"); // Jambi Malay -> Malay
    macrolanguageBuilder.put("khk", "mn"); // Halh Mongolian -> Mongolian
    macrolanguageBuilder.put("kmr", "ku"); // Northern Kurdish -> Kurdish
    macrolanguageBuilder.put("knn", "kok"); // Konkani (individual language) -> Konkani (macrolanguage)
    macrolanguageBuilder.put("kvb", "ms"); // Kubu -> Malay
    macrolanguageBuilder.put("kvr", "ms"); // Kerinci -> Malay
    macrolanguageBuilder.put("kxd", "ms"); // Brunei -> Malay
    macrolanguageBuilder.put("lbl", "bik"); // Libon Bikol -> Bikol
    macrolanguageBuilder.put("lce", "ms"); // Loncong -> Malay
    macrolanguageBuilder.put("lcf", "ms"); // Lubu -> Malay
    macrolanguageBuilder.put("liw", "ms"); // Col -> Malay
    macrolanguageBuilder.put("lkb", "luy"); // Kabras -> Luhya
    macrolanguageBuilder.put("lko", "luy"); // Khayo -> Luhya
    macrolanguageBuilder.put("lks", "luy"); // Kisa -> Luhya
    macrolanguageBuilder.put("lri", "luy"); // Marachi -> Luhya
    macrolanguageBuilder.put("lrm", "luy"); // Marama -> Luhya
    macrolanguageBuilder.put("lsm", "luy"); // Saamia -> Luhya
    macrolanguageBuilder.put("ltg", "lv"); // Latgalian -> Latvian
    macrolanguageBuilder.put("lto", "luy"); // Tsotsho -> Luhya
    macrolanguageBuilder.put("lts", "luy"); // Tachoni -> Luhya
    macrolanguageBuilder.put("lvs", "lv"); // Standard Latvian -> Latvian
    macrolanguageBuilder.put("lwg", "luy"); // Wanga -> Luhya
    macrolanguageBuilder.put("lzh", "zh"); // Literary Chinese -> Chinese
    macrolanguageBuilder.put("max", "ms"); // North Moluccan Malay -> Malay
    macrolanguageBuilder.put("meo", "ms"); // Kedah Malay -> Malay
    macrolanguageBuilder.put("mfa", "ms"); // Pattani Malay -> Malay
    macrolanguageBuilder.put("mfb", "ms"); // Bangka -> Malay
    macrolanguageBuilder.put("min", "ms"); // Minangkabau -> Malay
    macrolanguageBuilder.put("mmr", "hmn"); // Western Xiangxi Miao -> Hmong
    macrolanguageBuilder.put("mnp", "zh"); // Min Bei Chinese -> Chinese
    macrolanguageBuilder.put("mqg", "ms"); // Kota Bangun Kutai Malay -> Malay
    macrolanguageBuilder.put("msh", "mg"); // Masikoro Malagasy -> Malagasy
    macrolanguageBuilder.put("msi", "ms"); // Sabah Malay -> Malay
    macrolanguageBuilder.put("mtr", "mwr"); // Mewari -> Marwari
    macrolanguageBuilder.put("mui", "ms"); // Musi -> Malay
    macrolanguageBuilder.put("muq", "hmn"); // Eastern Xiangxi Miao -> Hmong
    macrolanguageBuilder.put("mve", "mwr"); // Marwari (Pakistan) -> Marwari
    macrolanguageBuilder.put("mvf", "mn"); // Peripheral Mongolian -> Mongolian
    macrolanguageBuilder.put("mww", "hmn"); // White Hmong -> Hmong
    macrolanguageBuilder.put("nan", "zh"); // Min Nan Chinese -> Chinese
    macrolanguageBuilder.put("nb", "no"); // Norwegian Bokmål -> Norwegian
    macrolanguageBuilder.put("nle", "luy"); // East Nyala -> Luhya
    macrolanguageBuilder.put("nn", "no"); // Norwegian Nynorsk -> Norwegian
    macrolanguageBuilder.put("npi", "ne"); // Nepali (individual language) -> Nepali (macrolanguage)
    macrolanguageBuilder.put("nyd", "luy"); // Nyore -> Luhya
    macrolanguageBuilder.put("ojb", "oj"); // Northwestern Ojibwa -> Ojibwa
    macrolanguageBuilder.put("ojc", "oj"); // Central Ojibwa -> Ojibwa
    macrolanguageBuilder.put("ojg", "oj"); // Eastern Ojibwa -> Ojibwa
    macrolanguageBuilder.put("ojs", "oj"); // Severn Ojibwa -> Ojibwa
    macrolanguageBuilder.put("ojw", "oj"); // Western Ojibwa -> Ojibwa
    macrolanguageBuilder.put("orc", "om"); // Orma -> Oromo
    macrolanguageBuilder.put("orn", "ms"); // Orang Kanaq -> Malay
    macrolanguageBuilder.put("ors", "ms"); // Orang Seletar -> Malay
    macrolanguageBuilder.put("ory", "or"); // Odia (individual language) -> Oriya (macrolanguage)
    macrolanguageBuilder.put("otw", "oj"); // Ottawa -> Ojibwa
    macrolanguageBuilder.put("pel", "ms"); // Pekal -> Malay
    macrolanguageBuilder.put("pes", "fa"); // Iranian Persian -> Persian
    macrolanguageBuilder.put("pga", "ar"); // Sudanese Creole Arabic -> Arabic
    macrolanguageBuilder.put("plt", "mg"); // Plateau Malagasy -> Malagasy
    macrolanguageBuilder.put("prs", "fa"); // Afghan Persian -> Persian
    macrolanguageBuilder.put("pse", "ms"); // Central Malay -> Malay
    macrolanguageBuilder.put("qub", "qu"); // Huallaga Huánuco Quechua -> Quechua
    macrolanguageBuilder.put("qud", "qu"); // Calderón Highland Quichua -> Quechua
    macrolanguageBuilder.put("quf", "qu"); // Lambayeque Quechua -> Quechua
    macrolanguageBuilder.put("qug", "qu"); // Chimborazo Highland Quichua -> Quechua
    macrolanguageBuilder.put("quh", "qu"); // South Bolivian Quechua -> Quechua
    macrolanguageBuilder.put("quk", "qu"); // Chachapoyas Quechua -> Quechua
    macrolanguageBuilder.put("qul", "qu"); // North Bolivian Quechua -> Quechua
    macrolanguageBuilder.put("qup", "qu"); // Southern Pastaza Quechua -> Quechua
    macrolanguageBuilder.put("qur", "qu"); // Yanahuanca Pasco Quechua -> Quechua
    macrolanguageBuilder.put("qus", "qu"); // Santiago del Estero Quichua -> Quechua
    macrolanguageBuilder.put("quw", "qu"); // Tena Lowland Quichua -> Quechua
    macrolanguageBuilder.put("qux", "qu"); // Yauyos Quechua -> Quechua
    macrolanguageBuilder.put("quy", "qu"); // Ayacucho Quechua -> Quechua
    macrolanguageBuilder.put("quz", "qu"); // Cusco Quechua -> Quechua
    macrolanguageBuilder.put("qva", "qu"); // Ambo-Pasco Quechua -> Quechua
    macrolanguageBuilder.put("qvc", "qu"); // Cajamarca Quechua -> Quechua
    macrolanguageBuilder.put("qve", "qu"); // Eastern Apurímac Quechua -> Quechua
    macrolanguageBuilder.put("qvh", "qu"); // Huamalíes-Dos de Mayo Huánuco Quechua -> Quechua
    macrolanguageBuilder.put("qvi", "qu"); // Imbabura Highland Quichua -> Quechua
    macrolanguageBuilder.put("qvj", "qu"); // Loja Highland Quichua -> Quechua
    macrolanguageBuilder.put("qvl", "qu"); // Cajatambo North Lima Quechua -> Quechua
    macrolanguageBuilder.put("qvm", "qu"); // Margos-Yarowilca-Lauricocha Quechua -> Quechua
    macrolanguageBuilder.put("qvn", "qu"); // North Junín Quechua -> Quechua
    macrolanguageBuilder.put("qvo", "qu"); // Napo Lowland Quechua -> Quechua
    macrolanguageBuilder.put("qvp", "qu"); // Pacaraos Quechua -> Quechua
    macrolanguageBuilder.put("qvs", "qu"); // San Martín Quechua -> Quechua
    macrolanguageBuilder.put("qvw", "qu"); // Huaylla Wanca Quechua -> Quechua
    macrolanguageBuilder.put("qvz", "qu"); // Northern Pastaza Quechua -> Quechua
    macrolanguageBuilder.put("qwa", "qu"); // Corongo Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qwc", "qu"); // Classical Quechua -> Quechua
    macrolanguageBuilder.put("qwh", "qu"); // Huaylas Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qws", "qu"); // Sihuas Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qxa", "qu"); // Chiquián Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qxc", "qu"); // Chincha Quechua -> Quechua
    macrolanguageBuilder.put("qxh", "qu"); // Panao Huánuco Quechua -> Quechua
    macrolanguageBuilder.put("qxl", "qu"); // Salasaca Highland Quichua -> Quechua
    macrolanguageBuilder.put("qxn", "qu"); // Northern Conchucos Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qxo", "qu"); // Southern Conchucos Ancash Quechua -> Quechua
    macrolanguageBuilder.put("qxp", "qu"); // Puno Quechua -> Quechua
    macrolanguageBuilder.put("qxr", "qu"); // Cañar Highland Quichua -> Quechua
    macrolanguageBuilder.put("qxt", "qu"); // Santa Ana de Tusi Pasco Quechua -> Quechua
    macrolanguageBuilder.put("qxu", "qu"); // Arequipa-La Unión Quechua -> Quechua
    macrolanguageBuilder.put("qxw", "qu"); // Jauja Wanca Quechua -> Quechua
    macrolanguageBuilder.put("rag", "luy"); // Luragoli -> Luhya
    macrolanguageBuilder.put("rbl", "bik"); // Miraya Bikol -> Bikol
    macrolanguageBuilder.put("rwr", "mwr"); // Marwari (India) -> Marwari
    macrolanguageBuilder.put("sdc", "sc"); // Sassarese Sardinian -> Sardinian
    macrolanguageBuilder.put("sdh", "ku"); // Southern Kurdish -> Kurdish
    macrolanguageBuilder.put("sdn", "sc"); // Gallurese Sardinian -> Sardinian
    macrolanguageBuilder.put("sfm", "hmn"); // Small Flowery Miao -> Hmong
    macrolanguageBuilder.put("shu", "ar"); // Chadian Arabic -> Arabic
    macrolanguageBuilder.put("skg", "mg"); // Sakalava Malagasy -> Malagasy
    macrolanguageBuilder.put("spv", "or"); // Sambalpuri -> Oriya
    macrolanguageBuilder.put("src", "sc"); // Logudorese Sardinian -> Sardinian
    macrolanguageBuilder.put("sro", "sc"); // Campidanese Sardinian -> Sardinian
    macrolanguageBuilder.put("ssh", "ar"); // Shihhi Arabic -> Arabic
    macrolanguageBuilder.put("swc", "sw"); // Congo Swahili -> Swahili (macrolanguage)
    macrolanguageBuilder.put("swh", "sw"); // Swahili (individual language) -> Swahili (macrolanguage)
    macrolanguageBuilder.put("swv", "mwr"); // Shekhawati -> Marwari
    macrolanguageBuilder.put("tdx", "mg"); // Tandroy-Mahafaly Malagasy -> Malagasy
    macrolanguageBuilder.put("tkg", "mg"); // Tesaka Malagasy -> Malagasy
    macrolanguageBuilder.put("tmw", "ms"); // Temuan -> Malay
    macrolanguageBuilder.put("txy", "mg"); // Tanosy Malagasy -> Malagasy
    macrolanguageBuilder.put("ubl", "bik"); // Buhi’non Bikol -> Bikol
    macrolanguageBuilder.put("urk", "ms"); // Urak Lawoi’ -> Malay
    macrolanguageBuilder.put("uzn", "uz"); // Northern Uzbek -> Uzbek
    macrolanguageBuilder.put("uzs", "uz"); // Southern Uzbek -> Uzbek
    macrolanguageBuilder.put("vkk", "ms"); // Kaur -> Malay
    macrolanguageBuilder.put("vkt", "ms"); // Tenggarong Kutai Malay -> Malay
    macrolanguageBuilder.put("vro", "et"); // Võro -> Estonian
    macrolanguageBuilder.put("wry", "mwr"); // Merwari -> Marwari
    macrolanguageBuilder.put("wuu", "zh"); // Wu Chinese -> Chinese
    macrolanguageBuilder.put("xmm", "ms"); // Manado Malay -> Malay
    macrolanguageBuilder.put("xmv", "mg"); // Antankarana Malagasy -> Malagasy
    macrolanguageBuilder.put("xmw", "mg"); // Tsimihety Malagasy -> Malagasy
    macrolanguageBuilder.put("xnr", "doi"); // Kangri -> Dogri (macrolanguage)
    macrolanguageBuilder.put("yue", "zh"); // Yue Chinese -> Chinese
    macrolanguageBuilder.put("zch", "za"); // Central Hongshuihe Zhuang -> Zhuang
    macrolanguageBuilder.put("zeh", "za"); // Eastern Hongshuihe Zhuang -> Zhuang
    macrolanguageBuilder.put("zgb", "za"); // Guibei Zhuang -> Zhuang
    macrolanguageBuilder.put("zgm", "za"); // Minz Zhuang -> Zhuang
    macrolanguageBuilder.put("zgn", "za"); // Guibian Zhuang -> Zhuang
    macrolanguageBuilder.put("zhd", "za"); // Dai Zhuang -> Zhuang
    macrolanguageBuilder.put("zhn", "za"); // Nong Zhuang -> Zhuang
    macrolanguageBuilder.put("zlj", "za"); // Liujiang Zhuang -> Zhuang
    macrolanguageBuilder.put("zlm", "ms"); // Malay (individual language) -> Malay (macrolanguage)
    macrolanguageBuilder.put("zln", "za"); // Lianshan Zhuang -> Zhuang
    macrolanguageBuilder.put("zlq", "za"); // Liuqian Zhuang -> Zhuang
    macrolanguageBuilder.put("zmi", "ms"); // Negeri Sembilan Malay -> Malay
    macrolanguageBuilder.put("zqe", "za"); // Qiubei Zhuang -> Zhuang
    macrolanguageBuilder.put("zsm", "ms"); // Standard Malay -> Malay
    macrolanguageBuilder.put("zyb", "za"); // Yongbei Zhuang -> Zhuang
    macrolanguageBuilder.put("zyg", "za"); // Yang Zhuang -> Zhuang
    macrolanguageBuilder.put("zyj", "za"); // Youjiang Zhuang -> Zhuang
    macrolanguageBuilder.put("zyn", "za"); // Yongnan Zhuang -> Zhuang
    macrolanguageBuilder.put("zzj", "za"); // Zuojiang Zhuang -> Zhuang
    // macrolanguageMap is complete at this point. The same key may be present in languageAliases
    // ("bcl", "bxk", "in", "nb"), so adding a key here may overlap with that table.
    macrolanguageMap = macrolanguageBuilder.build(true);

    // This table maps a language subtag to a four-letter script subtag in title case, for example
    // "ru" to "Cyrl". Its keys include both plain language codes and macrolanguage targets from
    // macrolanguageMap. A subtag absent from both has no entry here.
    StringMapBuilder likelyScriptBuilder = new StringMapBuilder(4);
    likelyScriptBuilder.put("af", "Latn"); // Afrikaans
    likelyScriptBuilder.put("am", "Ethi"); // Amharic
    likelyScriptBuilder.put("ar", "Arab"); // Arabic
    likelyScriptBuilder.put("as", "Beng"); // Assamese
    likelyScriptBuilder.put("be", "Cyrl"); // Belarusian
    likelyScriptBuilder.put("bg", "Cyrl"); // Bulgarian
    likelyScriptBuilder.put("bn", "Beng"); // Bengali
    likelyScriptBuilder.put("bs", "Latn"); // Bosnian
    likelyScriptBuilder.put("ca", "Latn"); // Catalan
    likelyScriptBuilder.put("ch", "Latn"); // Chamorro
    likelyScriptBuilder.put("cs", "Latn"); // Czech
    likelyScriptBuilder.put("cy", "Latn"); // Welsh
    likelyScriptBuilder.put("da", "Latn"); // Danish
    likelyScriptBuilder.put("de", "Latn"); // German
    likelyScriptBuilder.put("dsb", "Latn"); // Lower Sorbian
    likelyScriptBuilder.put("el", "Grek"); // Greek (modern)
    likelyScriptBuilder.put("en", "Latn"); // English
    likelyScriptBuilder.put("eo", "Latn"); // Esperanto
    likelyScriptBuilder.put("es", "Latn"); // Spanish
    likelyScriptBuilder.put("et", "Latn"); // Estonian
    likelyScriptBuilder.put("eu", "Latn"); // Basque
    likelyScriptBuilder.put("fa", "Arab"); // Persian
    likelyScriptBuilder.put("fi", "Latn"); // Finnish
    likelyScriptBuilder.put("fj", "Latn"); // Fijian
    likelyScriptBuilder.put("fo", "Latn"); // Faroese
    likelyScriptBuilder.put("fr", "Latn"); // French
    likelyScriptBuilder.put("fy", "Latn"); // Western Frisian
    likelyScriptBuilder.put("ga", "Latn"); // Irish
    likelyScriptBuilder.put("gl", "Latn"); // Galician
    likelyScriptBuilder.put("gsw", "Latn"); // Swiss German
    likelyScriptBuilder.put("gu", "Gujr"); // Gujarati
    likelyScriptBuilder.put("gv", "Latn"); // Manx
    likelyScriptBuilder.put("he", "Hebr"); // Hebrew
    likelyScriptBuilder.put("hi", "Deva"); // Hindi
    likelyScriptBuilder.put("hr", "Latn"); // Croatian
    likelyScriptBuilder.put("ht", "Latn"); // Haitian
    likelyScriptBuilder.put("hu", "Latn"); // Hungarian
    likelyScriptBuilder.put("hy", "Armn"); // Armenian
    likelyScriptBuilder.put("id", "Latn"); // Indonesian
    likelyScriptBuilder.put("is", "Latn"); // Icelandic
    likelyScriptBuilder.put("it", "Latn"); // Italian
    // "Jpan" and "Kore" are also the targets of scriptAliases, so a likely script found here
    // matches the combined script that an aliased script collapses to.
    likelyScriptBuilder.put("ja", "Jpan"); // Japanese
    likelyScriptBuilder.put("ka", "Geor"); // Georgian
    likelyScriptBuilder.put("kk", "Cyrl"); // Kazakh
    likelyScriptBuilder.put("kl", "Latn"); // Greenlandic
    likelyScriptBuilder.put("km", "Khmr"); // Khmer
    likelyScriptBuilder.put("kn", "Knda"); // Kannada
    likelyScriptBuilder.put("ko", "Kore"); // Korean
    likelyScriptBuilder.put("kok", "Deva"); // Konkani
    likelyScriptBuilder.put("la", "Latn"); // Latin
    likelyScriptBuilder.put("lb", "Latn"); // Luxembourgish
    likelyScriptBuilder.put("lo", "Laoo"); // Lao
    likelyScriptBuilder.put("lt", "Latn"); // Lithuanian
    likelyScriptBuilder.put("lv", "Latn"); // Latvian
    likelyScriptBuilder.put("mai", "Deva"); // Maithili
    likelyScriptBuilder.put("mg", "Latn"); // Malagasy
    likelyScriptBuilder.put("mk", "Cyrl"); // Macedonian
    likelyScriptBuilder.put("ml", "Mlym"); // Malayalam
    likelyScriptBuilder.put("mr", "Deva"); // Marathi
    likelyScriptBuilder.put("ms", "Latn"); // Malay (generic)
    likelyScriptBuilder.put("mt", "Latn"); // Maltese
    likelyScriptBuilder.put("my", "Mymr"); // Burmese
    likelyScriptBuilder.put("ne", "Deva"); // Nepali (macrolanguage)
    likelyScriptBuilder.put("nl", "Latn"); // Dutch
    likelyScriptBuilder.put("nn", "Latn"); // Norwegian Nynorsk
    likelyScriptBuilder.put("no", "Latn"); // Norwegian
    likelyScriptBuilder.put("nr", "Latn"); // South Ndebele
    likelyScriptBuilder.put("nso", "Latn"); // Pedi
    likelyScriptBuilder.put("ny", "Latn"); // Nyanja
    likelyScriptBuilder.put("om", "Latn"); // Oromo (macrolanguage)
    likelyScriptBuilder.put("or", "Orya"); // Oriya (macrolanguage)
    likelyScriptBuilder.put("pa", "Guru"); // Punjabi (generic)
    likelyScriptBuilder.put("pl", "Latn"); // Polish
    likelyScriptBuilder.put("pt", "Latn"); // Portuguese
    likelyScriptBuilder.put("qu", "Latn"); // Quechua (macrolanguage)
    likelyScriptBuilder.put("rm", "Latn"); // Romansh
    likelyScriptBuilder.put("rn", "Latn"); // Rundi
    likelyScriptBuilder.put("ro", "Latn"); // Romanian
    likelyScriptBuilder.put("ru", "Cyrl"); // Russian
    likelyScriptBuilder.put("sg", "Latn"); // Sango
    likelyScriptBuilder.put("si", "Sinh"); // Sinhala
    likelyScriptBuilder.put("sk", "Latn"); // Slovak
    likelyScriptBuilder.put("sl", "Latn"); // Slovenian
    likelyScriptBuilder.put("sm", "Latn"); // Samoan
    likelyScriptBuilder.put("so", "Latn"); // Somali
    likelyScriptBuilder.put("sq", "Latn"); // Albanian
    likelyScriptBuilder.put("ss", "Latn"); // Swati
    likelyScriptBuilder.put("sv", "Latn"); // Swedish
    likelyScriptBuilder.put("sw", "Latn"); // Swahili
    likelyScriptBuilder.put("ta", "Taml"); // Tamil
    likelyScriptBuilder.put("te", "Telu"); // Telugu
    likelyScriptBuilder.put("th", "Thai"); // Thai
    likelyScriptBuilder.put("ti", "Ethi"); // Tigrinya
    likelyScriptBuilder.put("tn", "Latn"); // Tswana
    likelyScriptBuilder.put("tpi", "Latn"); // Tok Pisin
    likelyScriptBuilder.put("tr", "Latn"); // Turkish
    likelyScriptBuilder.put("ts", "Latn"); // Tsonga
    likelyScriptBuilder.put("uk", "Cyrl"); // Ukrainian
    likelyScriptBuilder.put("ur", "Arab"); // Urdu
    likelyScriptBuilder.put("vi", "Latn"); // Vietnamese
    likelyScriptBuilder.put("xh", "Latn"); // Xhosa
    likelyScriptBuilder.put("zu", "Latn"); // Zulu
    // likelyScripts is complete at this point and has exactly one script per language key.
    likelyScripts = likelyScriptBuilder.build(true);

    // Each put call takes the contained codes first and the containing region second, for example
    // AU, FJ, GU, PG and VU inside "009". Lists mix two-letter region codes with three-digit area
    // codes, such as "002" inside "001" and "011" inside "002". Containment is therefore nested,
    // and a region can be reached through more than one container: "MX" is listed under 001, 003,
    // 013, 019, 419 and UN. Codes inside each list are kept in ascending order.
    RegionListBuilder regionBuilder = new RegionListBuilder();
    // 001 -> World
    regionBuilder.put(new String[] {"002", "AO", "AR", "AT", "AU", "AZ", "BA", "BE", "BI", "BN", "BR", "BS", "BW", "CA", "CD",
                      "CF", "CH", "CI", "CN", "DE", "EE", "ES", "ET", "FI", "FJ", "FO", "FR", "GB", "GF", "GH",
                      "GQ", "GU", "GW", "HK", "ID", "IN", "IT", "JM", "KE", "LT", "LU", "MG", "MM", "MW", "MX",
                      "MY", "NA", "NG", "NL", "NO", "NP", "PE", "PG", "PH", "PK", "PT", "RE", "RO", "RS", "RU",
                      "SC", "SE", "SO", "SZ", "TL", "TR", "TT", "TW", "TZ", "UG", "US", "VU", "ZA", "ZW" }, "001");
    // 002 -> Africa
    regionBuilder.put(new String[] {"011", "014", "015", "017", "018", "202", "AO", "BF", "BI", "BJ", "BW", "CD", "CF", "CG",
                      "CI", "CM", "CV", "DJ", "DZ", "EA", "EG", "EH", "ER", "ET", "GA", "GH", "GM", "GN", "GQ",
                      "GW", "IC", "IO", "KE", "KM", "LR", "LS", "LY", "MA", "MG", "ML", "MR", "MU", "MW", "MZ",
                      "NA", "NE", "NG", "RE", "RW", "SC", "SD", "SH", "SL", "SN", "SO", "SS", "ST", "SZ", "TD",
                      "TF", "TG", "TN", "TZ", "UG", "YT", "ZA", "ZM", "ZR", "ZW" }, "002");
    // 003 -> North America
    regionBuilder.put(new String[] {"BS", "CA", "JM", "MX", "TT", "US" }, "003");
    // 005 -> South America
    regionBuilder.put(new String[] {"AR", "BR", "GF", "PE" }, "005");
    // 009 -> Oceania
    regionBuilder.put(new String[] {"AU", "FJ", "GU", "PG", "VU" }, "009");
    // 011 -> Western Africa
    regionBuilder.put(new String[] {"CI", "GH", "GW", "NG" }, "011");
    // 013 -> Central America
    regionBuilder.put(new String[] {"MX" }, "013");
    // 014 -> Eastern Africa
    regionBuilder.put(new String[] {"BI", "ET", "KE", "MG", "MW", "RE", "SC", "SO", "TZ", "UG", "ZW" }, "014");
    // 017 -> Middle Africa
    regionBuilder.put(new String[] {"AO", "CD", "CF", "GQ"  }, "017");
    // 018 -> Southern Africa
    regionBuilder.put(new String[] {"BW", "NA", "SZ", "ZA"  }, "018");
    // 019 -> Americas
    regionBuilder.put(new String[] {"AR", "BR", "BS", "CA", "GF", "JM", "MX", "PE", "TT", "US" }, "019");
    // 021 -> Northern America
    regionBuilder.put(new String[] {"CA", "US" }, "021");
    // 029 -> Caribbean
    regionBuilder.put(new String[] {"BS", "JM", "TT"  }, "029");
    // 030 -> Eastern Asia
    regionBuilder.put(new String[] {"CN", "HK", "TW"  }, "030");
    // 034 -> Southern Asia
    regionBuilder.put(new String[] {"IN", "NP", "PK"  }, "034");
    // 035 -> South-Eastern Asia
    regionBuilder.put(new String[] {"BN", "ID", "MM", "MY", "PH", "TL" }, "035");
    // 039 -> Southern Europe
    regionBuilder.put(new String[] {"BA", "ES", "IT", "PT", "RS"  }, "039");
    // 053 -> Australasia
    regionBuilder.put(new String[] {"AU"  }, "053");
    // 054 -> Melanesia
    regionBuilder.put(new String[] {"FJ", "PG", "VU"  }, "054");
    // 057 -> Micronesia
    regionBuilder.put(new String[] {"GU"  }, "057");
    // 142 -> Asia
    regionBuilder.put(new String[] {"AZ", "BN", "CN", "HK", "ID", "IN", "MM", "MY", "NP", "PH", "PK", "TL", "TR", "TW" }, "142");
    // 145 -> Western Asia
    regionBuilder.put(new String[] {"AZ", "TR" }, "145");
    // 150 -> Europe
    regionBuilder.put(new String[] {"AT", "BA", "BE", "CH", "DE", "EE", "ES", "FI", "FO", "FR", "GB", "IT", "LT", "LU", "NL",
                      "NO", "PT", "RO", "RS", "RU", "SE" }, "150");
    // 151 -> Eastern Europe
    regionBuilder.put(new String[] {"RO", "RU" }, "151");
    // 154 -> Northern Europe
    regionBuilder.put(new String[] {"EE", "FI", "FO", "GB", "LT", "NO", "SE"  }, "154");
    // 155 -> Western Europe
    regionBuilder.put(new String[] {"AT", "BE", "CH", "DE", "FR", "LU", "NL"  }, "155");
    // 202 -> Sub-Saharan Africa
    regionBuilder.put(new String[] {"AO", "BI", "BW", "CD", "CF", "CI", "ET", "GH", "GQ", "GW", "KE", "MG", "MW", "NA", "NG",
                      "RE", "SC", "SO", "SZ", "TZ", "UG", "ZA", "ZW" }, "202");
    // 419 -> Latin America and the Caribbean
    regionBuilder.put(new String[] {"AR", "BR", "BS", "GF", "JM", "MX", "PE", "TT"  }, "419");
    // EU -> European Union
    regionBuilder.put(new String[] { "AT", "BE", "DE", "EE", "ES", "FI", "FR", "IT", "LT", "LU", "NL", "PT", "RO", "SE" }, "EU");
    // EZ -> Eurozone
    regionBuilder.put(new String[] {"AT", "BE", "DE", "EE", "ES", "FI", "FR", "IT", "LT", "LU", "NL", "PT"  }, "EZ");
    // UN -> United Nations
    regionBuilder.put(new String[] {"AO", "AR", "AT", "AU", "AZ", "BA", "BE", "BI", "BN", "BR", "BS", "BW", "CA", "CD", "CF",
                      "CH", "CI", "CN", "DE", "EE", "ES", "ET", "FI", "FJ", "FR", "GB", "GH", "GQ", "GW", "ID",
                      "IN", "IT", "JM", "KE", "LT", "LU", "MG", "MM", "MW", "MX", "MY", "NA", "NG", "NL", "NO",
                      "NP", "PE", "PG", "PH", "PK", "PT", "RO", "RS", "RU", "SC", "SE", "SO", "SZ", "TL", "TR",
                      "TT", "TZ", "UG", "US", "VU", "ZA", "ZW" }, "UN");
    // The region table is fixed at this point. Adding a region means adding it to every list whose
    // area contains it, because each container lists its members explicitly.
    regionContainment = regionBuilder.build();

    // Keys are specific script subtags and values are the combined subtag they fold into. Hans and
    // Hant become Hani, the Japanese kana scripts become Jpan, and the Korean scripts become Kore.
    StringMapBuilder scriptAliasBuilder = new StringMapBuilder(4);
    scriptAliasBuilder.put("Hang", "Kore"); // Hangul
    scriptAliasBuilder.put("Hans", "Hani"); // Chinese simplified
    scriptAliasBuilder.put("Hant", "Hani"); // Chinese traditional
    scriptAliasBuilder.put("Hira", "Jpan"); // Hiragana
    // Hrkt, the combined kana script, maps to Jpan like Hira and Kata do.
    scriptAliasBuilder.put("Hrkt", "Jpan");
    // Jamo maps to Kore like Hang does.
    scriptAliasBuilder.put("Jamo", "Kore");
    scriptAliasBuilder.put("Kata", "Jpan");
    // scriptAliases is the last table built. No other table depends on it, so its position in the
    // initialiser does not affect the other tables.
    scriptAliases = scriptAliasBuilder.build(true);
}

}
