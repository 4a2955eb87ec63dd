/*
 * Builds a lookup table that maps short almanac activity labels to Chinese explanatory texts, and
 * exposes it as a zero-argument function. The class is both a Kotlin Lambda of arity zero and a
 * Function0. The shared instance can therefore be passed wherever a () -> ArrayMap<String, String>
 * is expected, or be called directly. Every invoke allocates and fills a new map, so nothing is
 * cached between calls.
 */
package com.jallenia.calendar.util

import android.util.ArrayMap
import kotlin.jvm.internal.Lambda

/**
 * 黄历描述文本 Map，以 ArrayMap 存储
 */
internal class AlmanacDictionary private constructor(): Lambda<ArrayMap<String, String>>(0), Function0<ArrayMap<String, String>> {
    /**
     * The constructor is private, so this companion is the only place that creates an instance.
     */
    companion object {

        /**
         * Holds only the function object, not the map; callers still pay for building the table on
         * every invocation.
         */
        val instance = AlmanacDictionary()
    }

    /**
     * Returns a newly built map on each call, keyed by the activity label, such as 出行, with the
     * full description as the value. A caller that mutates the result does not affect later calls.
     */
    override fun invoke() : ArrayMap<String, String> {
        // ArrayMap keeps its keys in sorted arrays and finds them by binary search, which suits a
        // few dozen entries read many times.
        val dictionary = ArrayMap<String, String>()
        dictionary["结婚"] = "结婚：老黄历中\"嫁娶\"。男嫁女娶，举行结婚大典的吉日。"
        dictionary["搬新房"] = "搬新房：老黄历中\"入宅\"。指搬入新房子而非二手房。一般会举行庆祝活动，宴请亲朋好友祝贺新居落成。"
        dictionary["安床"] =
            "安床：指安置、移动、拆装睡床卧铺之意，也指新婚安放的床及重新安置旧床。"
        dictionary["合婚订婚"] = "合婚订婚：老黄历中\"纳采\"。古时指缔结婚姻的仪式、受授聘金，现代可用于合婚订婚。"
        dictionary["理发"] =
            "古时指初生婴儿剃胎头或削发出嫁。现代可用于日常的理发、做发型。"
        dictionary["开业"] = "开业：老黄历中\"开市\"。开业之意。商店行号开张做生意。同“开幕礼”“开工”。包括：年头初开始营业或开工等事；新设店铺商行或新厂开幕等事。"
        dictionary["出行"] = "出行：外出旅行，观光游览。"
        dictionary["动土"] =
            "动土：指阳宅（即住房）之建造与修理。"
        dictionary["搬家"] =
            "搬家：老黄历中\"移徙\"。指搬家，搬迁入二手房、租房。"
        dictionary["买房"] =
            "买房：老黄历中\"置产\"。指购买建成的房子。"
        dictionary["会亲友"] =
            "会亲友：与亲戚朋友联络交往。"
        dictionary["房屋清洁"] =
            "房屋清洁：老黄历中\"扫舍\"。指打扫屋内外清洁，消除厄运。"
        dictionary["打扫"] =
            "打扫：老黄历中\"解除\"。打扫卫生，指冲洗、清扫宅舍、消除灾厄等事。"
        dictionary["求医"] =
            "求医：仅指求医治疗慢性痼疾或动手术。"
        dictionary["美甲浴足"] =
            "美甲浴足：老黄历中\"整手足甲\"。古时指初生婴儿第一次修剪手足甲，现代可用于美甲或足浴的好日子。"
        dictionary["求职入学"] =
            "求职入学：老黄历中\"入学\"。古时指入学堂，现代可用于应聘中的报名，开学典礼。"
        dictionary["收养子女"] =
            "收养子女：老黄历中\"进人口\"。指收纳养子养女。"
        dictionary["买车"] =
            "买车：老黄历中\"经络\"。古时指安纺车、织布机，现泛指买车交车、安机器等事项。"
        dictionary["习艺"] =
            "习艺：学艺，学新技术或新技能。"
        dictionary["雇庸"] =
            "雇庸：请工人。"
        dictionary["买衣服"] =
            "买衣服：老黄历中\"裁衣\"。古时临近婚期前一个月，男方还要备酒、蓝布和金银钗环交给媒人送到女方家，谓之“裁衣”。现指逛街买新衣服。"
        // This key was already stored earlier in this method; ArrayMap replaces the value in
        // place, so the map size does not grow.
        dictionary["搬新房"] =
            "搬新房：老黄历中\"入宅\"。指搬入新房子而非二手房。一般会举行庆祝活动，宴请亲朋好友祝贺新居落成。"
        dictionary["诉讼"] =
            "诉讼：老黄历中\"词讼\"。诉讼，打官司的意思。"
        dictionary["栽种"] =
            "栽种：指种植植物、接枝等农事。"
        dictionary["乘船"] = "乘船：坐船出行。"
        dictionary["纳畜"] =
            "纳畜：指买入家畜家禽，收养宠物之事。"
        dictionary["牧养"] = "牧养：牛羊或家禽放牧。"
        dictionary["打鱼"] =
            "打鱼：老黄历中\"取渔\"。亦坐“取鱼”。指把养好的鱼取出来卖。"
        dictionary["安装器具"] =
            "安装器具：老黄历中\"安碓磑\"。指安放磨具、榨油机器等用具。"
        dictionary["除虫"] =
            "除虫：老黄历中\"捕捉\"。即扑灭农作物害虫或生物。"
        dictionary["伐木"] =
            "伐木：指砍伐树木，修剪花木花枝。"
        dictionary["针灸"] =
            "针灸：针灸治疗。"
        dictionary["打猎"] =
            "打猎：老黄历中\"畋猎\"。指打猎或捕捉禽兽。"
        dictionary["签订合同"] =
            "签订合同：老黄历中\"立券\"。签订合同，订立契约、签约合同等商业、法律行为。"
        dictionary["交易"] =
            "交易：订立各种契约互相买卖之事，古时候做买卖都要写字据的，如买房有房契，买地有地契，把自己的权利通过契约这种方式写下来就叫做立券。"
        dictionary["纳财"] =
            "纳财：指购置产业、进货、收账、收租、讨债、五谷入仓等。"
        dictionary["赴任"] =
            "赴任：官吏去到某地担任职务。"
        dictionary["出货财"] =
            "出货财：商家之发货、出货、销货的意思。"
        dictionary["开仓"] =
            "开仓：指打开粮仓货仓，取粮，出货。"
        dictionary["装修"] =
            "装修：老黄历中\"修饰垣墙\"。装修、粉饰房屋或围墙。"
        // The same key was stored above with identical text, so this put leaves the map unchanged.
        dictionary["动土"] =
            "动土：指阳宅（即住房）之建造与修理。"
        dictionary["破屋"] = "破屋：拆屋或局部改造。"
        dictionary["修造"] = "修造：指阳宅之建造与修理。"
        dictionary["造仓"] = "造仓：建筑仓库或修理仓库。"
        dictionary["补垣"] = "补垣：修补围墙。"
        dictionary["掘井"] =
            "掘井：开凿水井，安装取水设备。"
        dictionary["铺路"] =
            "铺路：老黄历中\"平治道涂\"。指铺平道路等工事。"

        // 破土 covers burial ground and is kept distinct from 动土, which covers houses. A lookup must
        // use whichever of the two keys matches the activity.
        dictionary["破土"] =
            "破土：仅指埋葬用的破土，与一般建筑房屋的[动土]不同。即[破土]属阴宅，[动土]指阳宅也。现今社会上多已滥用，择日时，须辨别之。"
        dictionary["塞穴"] =
            "塞穴：补修破墙后，堵塞蚁穴鼠洞及其他洞穴。"
        dictionary["上梁"] =
            "上梁：修建房屋承柱子，结构梁柱，砌承重墙。"
        dictionary["筑堤"] =
            "筑堤：修筑或加固河堤或海堤。"
        dictionary["沐浴"] =
            "沐浴：祈福、许愿而沐浴斋戒，洗澡。"
        dictionary["祈福"] =
            "祈福：祈求神明降福或设醮还愿之事。"
        dictionary["安葬"] =
            "安葬：举行埋葬等仪式。"
        dictionary["祭祀"] =
            "祭祀：指祠堂之祭祀、即拜祭祖先或庙寺的祭拜、神明等事。"
        dictionary["成人礼"] =
            "成人礼：老黄历中\"冠笄\"。指举行男女成人的仪式。"
        dictionary["迁坟"] =
            "迁坟：老黄历中\"启\u945a\"。指[洗骨]之事，俗谓[拾金]也。"
        dictionary["求子"] =
            "求子：老黄历中\"求嗣\"。指向神明祈求后嗣（子孙）之意。"


        // Insertion order is not preserved, because ArrayMap orders its entries by key hash.
        return dictionary
    }
}
