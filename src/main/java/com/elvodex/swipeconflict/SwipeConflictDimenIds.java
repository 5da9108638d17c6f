/*
 * Holds 788 public static int constants and nothing else, with no methods and no state that
 * changes after class initialization. Fields are declared in ASCII order of their names, and their
 * values rise by one from field to field in that same order, except for two jumps where runs of
 * values are held by no field. Nine fab_ fields are blank finals whose values come from the static
 * block at the end, and those values fall exactly where the names sort. Every field is final, so
 * code elsewhere can only read them. The only ordering need is that the class is initialized
 * before a blank final is read, which the JVM does on first access.
 */
package com.elvodex.swipeconflict;

/**
 * final forbids subclasses, and since no constructor is written, Java supplies a public
 * no-argument one. An instance carries no data because every member is static. Fields with an
 * inline initializer are constant variables, so javac copies their values into any class that
 * reads them. After changing one of those values, every reader must be recompiled or it keeps the
 * old number. The nine fields assigned in the static block are not inlined and are read at run
 * time.
 */
public final class SwipeConflictDimenIds {

  /**
   * The first run is 600 fields named with an underscore, a number and sdp, from 2131099648 here
   * to 2131100247 at _9sdp. Order is by string comparison, not by the number in the name, so a
   * value tracks the field's position in the sorted list rather than that number.
   */
  static public final int _100sdp=2131099648;
  static public final int _101sdp=2131099649;
  static public final int _102sdp=2131099650;
  static public final int _103sdp=2131099651;
  static public final int _104sdp=2131099652;
  static public final int _105sdp=2131099653;
  static public final int _106sdp=2131099654;
  static public final int _107sdp=2131099655;
  static public final int _108sdp=2131099656;
  static public final int _109sdp=2131099657;
  /**
   * Worked example of the string order: _109sdp and _10sdp share their first three characters,
   * then '9' (57) is less than 's' (115). So _109sdp comes first with 2131099657, _10sdp takes
   * 2131099658, and _110sdp follows with 2131099659.
   */
  static public final int _10sdp=2131099658;
  static public final int _110sdp=2131099659;
  static public final int _111sdp=2131099660;
  static public final int _112sdp=2131099661;
  static public final int _113sdp=2131099662;
  static public final int _114sdp=2131099663;
  static public final int _115sdp=2131099664;
  static public final int _116sdp=2131099665;
  static public final int _117sdp=2131099666;
  static public final int _118sdp=2131099667;
  static public final int _119sdp=2131099668;
  /**
   * The same rule puts _11sdp right after _119sdp, so the value for 11 (2131099669) is larger than
   * the value for 119 (2131099668). A field's value therefore cannot be worked out from the number
   * in its name by arithmetic; it has to be read from the field itself.
   */
  static public final int _11sdp=2131099669;
  static public final int _120sdp=2131099670;
  static public final int _121sdp=2131099671;
  static public final int _122sdp=2131099672;
  static public final int _123sdp=2131099673;
  static public final int _124sdp=2131099674;
  static public final int _125sdp=2131099675;
  static public final int _126sdp=2131099676;
  static public final int _127sdp=2131099677;
  static public final int _128sdp=2131099678;
  static public final int _129sdp=2131099679;
  static public final int _12sdp=2131099680;
  static public final int _130sdp=2131099681;
  static public final int _131sdp=2131099682;
  static public final int _132sdp=2131099683;
  static public final int _133sdp=2131099684;
  static public final int _134sdp=2131099685;
  static public final int _135sdp=2131099686;
  static public final int _136sdp=2131099687;
  static public final int _137sdp=2131099688;
  static public final int _138sdp=2131099689;
  static public final int _139sdp=2131099690;
  static public final int _13sdp=2131099691;
  static public final int _140sdp=2131099692;
  static public final int _141sdp=2131099693;
  static public final int _142sdp=2131099694;
  static public final int _143sdp=2131099695;
  static public final int _144sdp=2131099696;
  static public final int _145sdp=2131099697;
  static public final int _146sdp=2131099698;
  static public final int _147sdp=2131099699;
  static public final int _148sdp=2131099700;
  static public final int _149sdp=2131099701;
  static public final int _14sdp=2131099702;
  static public final int _150sdp=2131099703;
  static public final int _151sdp=2131099704;
  static public final int _152sdp=2131099705;
  static public final int _153sdp=2131099706;
  static public final int _154sdp=2131099707;
  static public final int _155sdp=2131099708;
  static public final int _156sdp=2131099709;
  static public final int _157sdp=2131099710;
  static public final int _158sdp=2131099711;
  static public final int _159sdp=2131099712;
  static public final int _15sdp=2131099713;
  static public final int _160sdp=2131099714;
  static public final int _161sdp=2131099715;
  static public final int _162sdp=2131099716;
  static public final int _163sdp=2131099717;
  static public final int _164sdp=2131099718;
  static public final int _165sdp=2131099719;
  static public final int _166sdp=2131099720;
  static public final int _167sdp=2131099721;
  static public final int _168sdp=2131099722;
  static public final int _169sdp=2131099723;
  static public final int _16sdp=2131099724;
  static public final int _170sdp=2131099725;
  static public final int _171sdp=2131099726;
  static public final int _172sdp=2131099727;
  static public final int _173sdp=2131099728;
  static public final int _174sdp=2131099729;
  static public final int _175sdp=2131099730;
  static public final int _176sdp=2131099731;
  static public final int _177sdp=2131099732;
  static public final int _178sdp=2131099733;
  static public final int _179sdp=2131099734;
  static public final int _17sdp=2131099735;
  static public final int _180sdp=2131099736;
  static public final int _181sdp=2131099737;
  static public final int _182sdp=2131099738;
  static public final int _183sdp=2131099739;
  static public final int _184sdp=2131099740;
  static public final int _185sdp=2131099741;
  static public final int _186sdp=2131099742;
  static public final int _187sdp=2131099743;
  static public final int _188sdp=2131099744;
  static public final int _189sdp=2131099745;
  static public final int _18sdp=2131099746;
  static public final int _190sdp=2131099747;
  static public final int _191sdp=2131099748;
  static public final int _192sdp=2131099749;
  static public final int _193sdp=2131099750;
  static public final int _194sdp=2131099751;
  static public final int _195sdp=2131099752;
  static public final int _196sdp=2131099753;
  static public final int _197sdp=2131099754;
  static public final int _198sdp=2131099755;
  static public final int _199sdp=2131099756;
  static public final int _19sdp=2131099757;
  /**
   * _1sdp sorts after every longer name that starts with _1, because 's' is greater than any
   * digit. That puts the smallest number of this run at offset 110 from the start: 2131099648 +
   * 110 = 2131099758.
   */
  static public final int _1sdp=2131099758;
  /**
   * Each leading digit from 1 to 5 opens a block of 111 fields: 100 three-digit names with 10
   * two-digit names sorted among them, then the single-digit name last. This 2 block runs from
   * 2131099759 here to 2131099869 at _2sdp, a span of 110, so 111 fields.
   */
  static public final int _200sdp=2131099759;
  static public final int _201sdp=2131099760;
  static public final int _202sdp=2131099761;
  static public final int _203sdp=2131099762;
  static public final int _204sdp=2131099763;
  static public final int _205sdp=2131099764;
  static public final int _206sdp=2131099765;
  static public final int _207sdp=2131099766;
  static public final int _208sdp=2131099767;
  static public final int _209sdp=2131099768;
  static public final int _20sdp=2131099769;
  static public final int _210sdp=2131099770;
  static public final int _211sdp=2131099771;
  static public final int _212sdp=2131099772;
  static public final int _213sdp=2131099773;
  static public final int _214sdp=2131099774;
  static public final int _215sdp=2131099775;
  static public final int _216sdp=2131099776;
  static public final int _217sdp=2131099777;
  static public final int _218sdp=2131099778;
  static public final int _219sdp=2131099779;
  static public final int _21sdp=2131099780;
  static public final int _220sdp=2131099781;
  static public final int _221sdp=2131099782;
  static public final int _222sdp=2131099783;
  static public final int _223sdp=2131099784;
  static public final int _224sdp=2131099785;
  static public final int _225sdp=2131099786;
  static public final int _226sdp=2131099787;
  static public final int _227sdp=2131099788;
  static public final int _228sdp=2131099789;
  static public final int _229sdp=2131099790;
  static public final int _22sdp=2131099791;
  static public final int _230sdp=2131099792;
  static public final int _231sdp=2131099793;
  static public final int _232sdp=2131099794;
  static public final int _233sdp=2131099795;
  static public final int _234sdp=2131099796;
  static public final int _235sdp=2131099797;
  static public final int _236sdp=2131099798;
  static public final int _237sdp=2131099799;
  static public final int _238sdp=2131099800;
  static public final int _239sdp=2131099801;
  static public final int _23sdp=2131099802;
  static public final int _240sdp=2131099803;
  static public final int _241sdp=2131099804;
  static public final int _242sdp=2131099805;
  static public final int _243sdp=2131099806;
  static public final int _244sdp=2131099807;
  static public final int _245sdp=2131099808;
  static public final int _246sdp=2131099809;
  static public final int _247sdp=2131099810;
  static public final int _248sdp=2131099811;
  static public final int _249sdp=2131099812;
  static public final int _24sdp=2131099813;
  static public final int _250sdp=2131099814;
  static public final int _251sdp=2131099815;
  static public final int _252sdp=2131099816;
  static public final int _253sdp=2131099817;
  static public final int _254sdp=2131099818;
  static public final int _255sdp=2131099819;
  static public final int _256sdp=2131099820;
  static public final int _257sdp=2131099821;
  static public final int _258sdp=2131099822;
  static public final int _259sdp=2131099823;
  static public final int _25sdp=2131099824;
  static public final int _260sdp=2131099825;
  static public final int _261sdp=2131099826;
  static public final int _262sdp=2131099827;
  static public final int _263sdp=2131099828;
  static public final int _264sdp=2131099829;
  static public final int _265sdp=2131099830;
  static public final int _266sdp=2131099831;
  static public final int _267sdp=2131099832;
  static public final int _268sdp=2131099833;
  static public final int _269sdp=2131099834;
  static public final int _26sdp=2131099835;
  static public final int _270sdp=2131099836;
  static public final int _271sdp=2131099837;
  static public final int _272sdp=2131099838;
  static public final int _273sdp=2131099839;
  static public final int _274sdp=2131099840;
  static public final int _275sdp=2131099841;
  static public final int _276sdp=2131099842;
  static public final int _277sdp=2131099843;
  static public final int _278sdp=2131099844;
  static public final int _279sdp=2131099845;
  static public final int _27sdp=2131099846;
  static public final int _280sdp=2131099847;
  static public final int _281sdp=2131099848;
  static public final int _282sdp=2131099849;
  static public final int _283sdp=2131099850;
  static public final int _284sdp=2131099851;
  static public final int _285sdp=2131099852;
  static public final int _286sdp=2131099853;
  static public final int _287sdp=2131099854;
  static public final int _288sdp=2131099855;
  static public final int _289sdp=2131099856;
  static public final int _28sdp=2131099857;
  static public final int _290sdp=2131099858;
  static public final int _291sdp=2131099859;
  static public final int _292sdp=2131099860;
  static public final int _293sdp=2131099861;
  static public final int _294sdp=2131099862;
  static public final int _295sdp=2131099863;
  static public final int _296sdp=2131099864;
  static public final int _297sdp=2131099865;
  static public final int _298sdp=2131099866;
  static public final int _299sdp=2131099867;
  static public final int _29sdp=2131099868;
  /**
   * _2sdp closes the 2 block. It follows _29sdp (2131099868) and precedes _300sdp (2131099870),
   * taking 2131099869 between them.
   */
  static public final int _2sdp=2131099869;
  static public final int _300sdp=2131099870;
  static public final int _301sdp=2131099871;
  static public final int _302sdp=2131099872;
  static public final int _303sdp=2131099873;
  static public final int _304sdp=2131099874;
  static public final int _305sdp=2131099875;
  static public final int _306sdp=2131099876;
  static public final int _307sdp=2131099877;
  static public final int _308sdp=2131099878;
  static public final int _309sdp=2131099879;
  static public final int _30sdp=2131099880;
  static public final int _310sdp=2131099881;
  static public final int _311sdp=2131099882;
  static public final int _312sdp=2131099883;
  static public final int _313sdp=2131099884;
  static public final int _314sdp=2131099885;
  static public final int _315sdp=2131099886;
  static public final int _316sdp=2131099887;
  static public final int _317sdp=2131099888;
  static public final int _318sdp=2131099889;
  static public final int _319sdp=2131099890;
  static public final int _31sdp=2131099891;
  static public final int _320sdp=2131099892;
  static public final int _321sdp=2131099893;
  static public final int _322sdp=2131099894;
  static public final int _323sdp=2131099895;
  static public final int _324sdp=2131099896;
  static public final int _325sdp=2131099897;
  static public final int _326sdp=2131099898;
  static public final int _327sdp=2131099899;
  static public final int _328sdp=2131099900;
  static public final int _329sdp=2131099901;
  static public final int _32sdp=2131099902;
  static public final int _330sdp=2131099903;
  static public final int _331sdp=2131099904;
  static public final int _332sdp=2131099905;
  static public final int _333sdp=2131099906;
  static public final int _334sdp=2131099907;
  static public final int _335sdp=2131099908;
  static public final int _336sdp=2131099909;
  static public final int _337sdp=2131099910;
  static public final int _338sdp=2131099911;
  static public final int _339sdp=2131099912;
  static public final int _33sdp=2131099913;
  static public final int _340sdp=2131099914;
  static public final int _341sdp=2131099915;
  static public final int _342sdp=2131099916;
  static public final int _343sdp=2131099917;
  static public final int _344sdp=2131099918;
  static public final int _345sdp=2131099919;
  static public final int _346sdp=2131099920;
  static public final int _347sdp=2131099921;
  static public final int _348sdp=2131099922;
  static public final int _349sdp=2131099923;
  static public final int _34sdp=2131099924;
  static public final int _350sdp=2131099925;
  static public final int _351sdp=2131099926;
  static public final int _352sdp=2131099927;
  static public final int _353sdp=2131099928;
  static public final int _354sdp=2131099929;
  static public final int _355sdp=2131099930;
  static public final int _356sdp=2131099931;
  static public final int _357sdp=2131099932;
  static public final int _358sdp=2131099933;
  static public final int _359sdp=2131099934;
  static public final int _35sdp=2131099935;
  static public final int _360sdp=2131099936;
  static public final int _361sdp=2131099937;
  static public final int _362sdp=2131099938;
  static public final int _363sdp=2131099939;
  static public final int _364sdp=2131099940;
  static public final int _365sdp=2131099941;
  static public final int _366sdp=2131099942;
  static public final int _367sdp=2131099943;
  static public final int _368sdp=2131099944;
  static public final int _369sdp=2131099945;
  static public final int _36sdp=2131099946;
  static public final int _370sdp=2131099947;
  static public final int _371sdp=2131099948;
  static public final int _372sdp=2131099949;
  static public final int _373sdp=2131099950;
  static public final int _374sdp=2131099951;
  static public final int _375sdp=2131099952;
  static public final int _376sdp=2131099953;
  static public final int _377sdp=2131099954;
  static public final int _378sdp=2131099955;
  static public final int _379sdp=2131099956;
  static public final int _37sdp=2131099957;
  static public final int _380sdp=2131099958;
  static public final int _381sdp=2131099959;
  static public final int _382sdp=2131099960;
  static public final int _383sdp=2131099961;
  static public final int _384sdp=2131099962;
  static public final int _385sdp=2131099963;
  static public final int _386sdp=2131099964;
  static public final int _387sdp=2131099965;
  static public final int _388sdp=2131099966;
  static public final int _389sdp=2131099967;
  static public final int _38sdp=2131099968;
  static public final int _390sdp=2131099969;
  static public final int _391sdp=2131099970;
  static public final int _392sdp=2131099971;
  static public final int _393sdp=2131099972;
  static public final int _394sdp=2131099973;
  static public final int _395sdp=2131099974;
  static public final int _396sdp=2131099975;
  static public final int _397sdp=2131099976;
  static public final int _398sdp=2131099977;
  static public final int _399sdp=2131099978;
  static public final int _39sdp=2131099979;
  /**
   * The 3 block ends here. It started at _300sdp with 2131099870, and 2131099980 - 2131099870 =
   * 110, so it holds the same 111 fields as the blocks for 1 and 2.
   */
  static public final int _3sdp=2131099980;
  static public final int _400sdp=2131099981;
  static public final int _401sdp=2131099982;
  static public final int _402sdp=2131099983;
  static public final int _403sdp=2131099984;
  static public final int _404sdp=2131099985;
  static public final int _405sdp=2131099986;
  static public final int _406sdp=2131099987;
  static public final int _407sdp=2131099988;
  static public final int _408sdp=2131099989;
  static public final int _409sdp=2131099990;
  static public final int _40sdp=2131099991;
  static public final int _410sdp=2131099992;
  static public final int _411sdp=2131099993;
  static public final int _412sdp=2131099994;
  static public final int _413sdp=2131099995;
  static public final int _414sdp=2131099996;
  static public final int _415sdp=2131099997;
  static public final int _416sdp=2131099998;
  static public final int _417sdp=2131099999;
  /**
   * 2131100000 is simply the next number after 2131099999; the sequence carries on unchanged.
   * Every value in the class stays below Integer.MAX_VALUE (2147483647), so none wraps to a
   * negative int.
   */
  static public final int _418sdp=2131100000;
  static public final int _419sdp=2131100001;
  static public final int _41sdp=2131100002;
  static public final int _420sdp=2131100003;
  static public final int _421sdp=2131100004;
  static public final int _422sdp=2131100005;
  static public final int _423sdp=2131100006;
  static public final int _424sdp=2131100007;
  static public final int _425sdp=2131100008;
  static public final int _426sdp=2131100009;
  static public final int _427sdp=2131100010;
  static public final int _428sdp=2131100011;
  static public final int _429sdp=2131100012;
  static public final int _42sdp=2131100013;
  static public final int _430sdp=2131100014;
  static public final int _431sdp=2131100015;
  static public final int _432sdp=2131100016;
  static public final int _433sdp=2131100017;
  static public final int _434sdp=2131100018;
  static public final int _435sdp=2131100019;
  static public final int _436sdp=2131100020;
  static public final int _437sdp=2131100021;
  static public final int _438sdp=2131100022;
  static public final int _439sdp=2131100023;
  static public final int _43sdp=2131100024;
  static public final int _440sdp=2131100025;
  static public final int _441sdp=2131100026;
  static public final int _442sdp=2131100027;
  static public final int _443sdp=2131100028;
  static public final int _444sdp=2131100029;
  static public final int _445sdp=2131100030;
  static public final int _446sdp=2131100031;
  static public final int _447sdp=2131100032;
  static public final int _448sdp=2131100033;
  static public final int _449sdp=2131100034;
  static public final int _44sdp=2131100035;
  static public final int _450sdp=2131100036;
  static public final int _451sdp=2131100037;
  static public final int _452sdp=2131100038;
  static public final int _453sdp=2131100039;
  static public final int _454sdp=2131100040;
  static public final int _455sdp=2131100041;
  static public final int _456sdp=2131100042;
  static public final int _457sdp=2131100043;
  static public final int _458sdp=2131100044;
  static public final int _459sdp=2131100045;
  static public final int _45sdp=2131100046;
  static public final int _460sdp=2131100047;
  static public final int _461sdp=2131100048;
  static public final int _462sdp=2131100049;
  static public final int _463sdp=2131100050;
  static public final int _464sdp=2131100051;
  static public final int _465sdp=2131100052;
  static public final int _466sdp=2131100053;
  static public final int _467sdp=2131100054;
  static public final int _468sdp=2131100055;
  static public final int _469sdp=2131100056;
  static public final int _46sdp=2131100057;
  static public final int _470sdp=2131100058;
  static public final int _471sdp=2131100059;
  static public final int _472sdp=2131100060;
  static public final int _473sdp=2131100061;
  static public final int _474sdp=2131100062;
  static public final int _475sdp=2131100063;
  static public final int _476sdp=2131100064;
  static public final int _477sdp=2131100065;
  static public final int _478sdp=2131100066;
  static public final int _479sdp=2131100067;
  static public final int _47sdp=2131100068;
  static public final int _480sdp=2131100069;
  static public final int _481sdp=2131100070;
  static public final int _482sdp=2131100071;
  static public final int _483sdp=2131100072;
  static public final int _484sdp=2131100073;
  static public final int _485sdp=2131100074;
  static public final int _486sdp=2131100075;
  static public final int _487sdp=2131100076;
  static public final int _488sdp=2131100077;
  static public final int _489sdp=2131100078;
  static public final int _48sdp=2131100079;
  static public final int _490sdp=2131100080;
  static public final int _491sdp=2131100081;
  static public final int _492sdp=2131100082;
  static public final int _493sdp=2131100083;
  static public final int _494sdp=2131100084;
  static public final int _495sdp=2131100085;
  static public final int _496sdp=2131100086;
  static public final int _497sdp=2131100087;
  static public final int _498sdp=2131100088;
  static public final int _499sdp=2131100089;
  static public final int _49sdp=2131100090;
  /**
   * _4sdp ends the 4 block at 2131100091, 111 fields after _400sdp at 2131099981. The 5 block then
   * starts at 2131100092 with _500sdp.
   */
  static public final int _4sdp=2131100091;
  static public final int _500sdp=2131100092;
  static public final int _501sdp=2131100093;
  static public final int _502sdp=2131100094;
  static public final int _503sdp=2131100095;
  static public final int _504sdp=2131100096;
  static public final int _505sdp=2131100097;
  static public final int _506sdp=2131100098;
  static public final int _507sdp=2131100099;
  static public final int _508sdp=2131100100;
  static public final int _509sdp=2131100101;
  static public final int _50sdp=2131100102;
  static public final int _510sdp=2131100103;
  static public final int _511sdp=2131100104;
  static public final int _512sdp=2131100105;
  static public final int _513sdp=2131100106;
  static public final int _514sdp=2131100107;
  static public final int _515sdp=2131100108;
  static public final int _516sdp=2131100109;
  static public final int _517sdp=2131100110;
  static public final int _518sdp=2131100111;
  static public final int _519sdp=2131100112;
  static public final int _51sdp=2131100113;
  static public final int _520sdp=2131100114;
  static public final int _521sdp=2131100115;
  static public final int _522sdp=2131100116;
  static public final int _523sdp=2131100117;
  static public final int _524sdp=2131100118;
  static public final int _525sdp=2131100119;
  static public final int _526sdp=2131100120;
  static public final int _527sdp=2131100121;
  static public final int _528sdp=2131100122;
  static public final int _529sdp=2131100123;
  static public final int _52sdp=2131100124;
  static public final int _530sdp=2131100125;
  static public final int _531sdp=2131100126;
  static public final int _532sdp=2131100127;
  static public final int _533sdp=2131100128;
  static public final int _534sdp=2131100129;
  static public final int _535sdp=2131100130;
  static public final int _536sdp=2131100131;
  static public final int _537sdp=2131100132;
  static public final int _538sdp=2131100133;
  static public final int _539sdp=2131100134;
  static public final int _53sdp=2131100135;
  static public final int _540sdp=2131100136;
  static public final int _541sdp=2131100137;
  static public final int _542sdp=2131100138;
  static public final int _543sdp=2131100139;
  static public final int _544sdp=2131100140;
  static public final int _545sdp=2131100141;
  static public final int _546sdp=2131100142;
  static public final int _547sdp=2131100143;
  static public final int _548sdp=2131100144;
  static public final int _549sdp=2131100145;
  static public final int _54sdp=2131100146;
  static public final int _550sdp=2131100147;
  static public final int _551sdp=2131100148;
  static public final int _552sdp=2131100149;
  static public final int _553sdp=2131100150;
  static public final int _554sdp=2131100151;
  static public final int _555sdp=2131100152;
  static public final int _556sdp=2131100153;
  static public final int _557sdp=2131100154;
  static public final int _558sdp=2131100155;
  static public final int _559sdp=2131100156;
  static public final int _55sdp=2131100157;
  static public final int _560sdp=2131100158;
  static public final int _561sdp=2131100159;
  static public final int _562sdp=2131100160;
  static public final int _563sdp=2131100161;
  static public final int _564sdp=2131100162;
  static public final int _565sdp=2131100163;
  static public final int _566sdp=2131100164;
  static public final int _567sdp=2131100165;
  static public final int _568sdp=2131100166;
  static public final int _569sdp=2131100167;
  static public final int _56sdp=2131100168;
  static public final int _570sdp=2131100169;
  static public final int _571sdp=2131100170;
  static public final int _572sdp=2131100171;
  static public final int _573sdp=2131100172;
  static public final int _574sdp=2131100173;
  static public final int _575sdp=2131100174;
  static public final int _576sdp=2131100175;
  static public final int _577sdp=2131100176;
  static public final int _578sdp=2131100177;
  static public final int _579sdp=2131100178;
  static public final int _57sdp=2131100179;
  static public final int _580sdp=2131100180;
  static public final int _581sdp=2131100181;
  static public final int _582sdp=2131100182;
  static public final int _583sdp=2131100183;
  static public final int _584sdp=2131100184;
  static public final int _585sdp=2131100185;
  static public final int _586sdp=2131100186;
  static public final int _587sdp=2131100187;
  static public final int _588sdp=2131100188;
  static public final int _589sdp=2131100189;
  static public final int _58sdp=2131100190;
  static public final int _590sdp=2131100191;
  static public final int _591sdp=2131100192;
  static public final int _592sdp=2131100193;
  static public final int _593sdp=2131100194;
  static public final int _594sdp=2131100195;
  static public final int _595sdp=2131100196;
  static public final int _596sdp=2131100197;
  static public final int _597sdp=2131100198;
  static public final int _598sdp=2131100199;
  static public final int _599sdp=2131100200;
  static public final int _59sdp=2131100201;
  static public final int _5sdp=2131100202;
  /**
   * _600sdp is the only three-digit name starting with 6, so the 6 block is short. _600sdp takes
   * 2131100203, followed directly by _60sdp through _69sdp and then _6sdp at 2131100214, for
   * twelve fields.
   */
  static public final int _600sdp=2131100203;
  static public final int _60sdp=2131100204;
  static public final int _61sdp=2131100205;
  static public final int _62sdp=2131100206;
  static public final int _63sdp=2131100207;
  static public final int _64sdp=2131100208;
  static public final int _65sdp=2131100209;
  static public final int _66sdp=2131100210;
  static public final int _67sdp=2131100211;
  static public final int _68sdp=2131100212;
  static public final int _69sdp=2131100213;
  static public final int _6sdp=2131100214;
  /**
   * From 7 to 9 there are no three-digit names, so each block holds eleven fields: ten two-digit
   * names, then the single digit. For example, _70sdp here at 2131100215 runs through _7sdp at
   * 2131100225.
   */
  static public final int _70sdp=2131100215;
  static public final int _71sdp=2131100216;
  static public final int _72sdp=2131100217;
  static public final int _73sdp=2131100218;
  static public final int _74sdp=2131100219;
  static public final int _75sdp=2131100220;
  static public final int _76sdp=2131100221;
  static public final int _77sdp=2131100222;
  static public final int _78sdp=2131100223;
  static public final int _79sdp=2131100224;
  static public final int _7sdp=2131100225;
  static public final int _80sdp=2131100226;
  static public final int _81sdp=2131100227;
  static public final int _82sdp=2131100228;
  static public final int _83sdp=2131100229;
  static public final int _84sdp=2131100230;
  static public final int _85sdp=2131100231;
  static public final int _86sdp=2131100232;
  static public final int _87sdp=2131100233;
  static public final int _88sdp=2131100234;
  static public final int _89sdp=2131100235;
  static public final int _8sdp=2131100236;
  static public final int _90sdp=2131100237;
  static public final int _91sdp=2131100238;
  static public final int _92sdp=2131100239;
  static public final int _93sdp=2131100240;
  static public final int _94sdp=2131100241;
  static public final int _95sdp=2131100242;
  static public final int _96sdp=2131100243;
  static public final int _97sdp=2131100244;
  static public final int _98sdp=2131100245;
  static public final int _99sdp=2131100246;
  /**
   * _9sdp ends the positive run at 2131100247. Since 2131100247 - 2131099648 = 599, the 600 fields
   * of this run use every value in that range once.
   */
  static public final int _9sdp=2131100247;
  /**
   * The minus names come next because, after the shared underscore, 'm' (109) sorts above every
   * digit. This run has 60 fields, from 2131100248 here to 2131100307 at _minus9sdp. It keeps the
   * same string order, so its values do not track the number in the name either.
   */
  static public final int _minus10sdp=2131100248;
  static public final int _minus11sdp=2131100249;
  static public final int _minus12sdp=2131100250;
  static public final int _minus13sdp=2131100251;
  static public final int _minus14sdp=2131100252;
  static public final int _minus15sdp=2131100253;
  static public final int _minus16sdp=2131100254;
  static public final int _minus17sdp=2131100255;
  static public final int _minus18sdp=2131100256;
  static public final int _minus19sdp=2131100257;
  /**
   * As in the positive run, _minus1sdp follows _minus19sdp. _minus19sdp has 2131100257, _minus1sdp
   * has 2131100258, and _minus20sdp continues at 2131100259.
   */
  static public final int _minus1sdp=2131100258;
  static public final int _minus20sdp=2131100259;
  static public final int _minus21sdp=2131100260;
  static public final int _minus22sdp=2131100261;
  static public final int _minus23sdp=2131100262;
  static public final int _minus24sdp=2131100263;
  static public final int _minus25sdp=2131100264;
  static public final int _minus26sdp=2131100265;
  static public final int _minus27sdp=2131100266;
  static public final int _minus28sdp=2131100267;
  static public final int _minus29sdp=2131100268;
  static public final int _minus2sdp=2131100269;
  static public final int _minus30sdp=2131100270;
  static public final int _minus31sdp=2131100271;
  static public final int _minus32sdp=2131100272;
  static public final int _minus33sdp=2131100273;
  static public final int _minus34sdp=2131100274;
  static public final int _minus35sdp=2131100275;
  static public final int _minus36sdp=2131100276;
  static public final int _minus37sdp=2131100277;
  static public final int _minus38sdp=2131100278;
  static public final int _minus39sdp=2131100279;
  static public final int _minus3sdp=2131100280;
  static public final int _minus40sdp=2131100281;
  static public final int _minus41sdp=2131100282;
  static public final int _minus42sdp=2131100283;
  static public final int _minus43sdp=2131100284;
  static public final int _minus44sdp=2131100285;
  static public final int _minus45sdp=2131100286;
  static public final int _minus46sdp=2131100287;
  static public final int _minus47sdp=2131100288;
  static public final int _minus48sdp=2131100289;
  static public final int _minus49sdp=2131100290;
  static public final int _minus4sdp=2131100291;
  static public final int _minus50sdp=2131100292;
  static public final int _minus51sdp=2131100293;
  static public final int _minus52sdp=2131100294;
  static public final int _minus53sdp=2131100295;
  static public final int _minus54sdp=2131100296;
  static public final int _minus55sdp=2131100297;
  static public final int _minus56sdp=2131100298;
  static public final int _minus57sdp=2131100299;
  static public final int _minus58sdp=2131100300;
  static public final int _minus59sdp=2131100301;
  static public final int _minus5sdp=2131100302;
  /**
   * _minus60sdp is the only name in this run with 6 as its first digit. It is followed by
   * _minus6sdp, _minus7sdp, _minus8sdp and _minus9sdp, which close the run with no two-digit names
   * for 7 to 9 between them.
   */
  static public final int _minus60sdp=2131100303;
  static public final int _minus6sdp=2131100304;
  static public final int _minus7sdp=2131100305;
  static public final int _minus8sdp=2131100306;
  static public final int _minus9sdp=2131100307;
  /**
   * Names starting with a lowercase letter follow all underscore names, since '_' (95) sorts below
   * 'a' (97). The values continue without a gap: _minus9sdp ends at 2131100307 and this field
   * takes 2131100308. The abc_ run has 75 fields and ends at 2131100382.
   */
  static public final int abc_action_bar_content_inset_material=2131100308;
  static public final int abc_action_bar_content_inset_with_nav=2131100309;
  static public final int abc_action_bar_default_height_material=2131100310;
  static public final int abc_action_bar_default_padding_end_material=2131100311;
  static public final int abc_action_bar_default_padding_start_material=2131100312;
  static public final int abc_action_bar_elevation_material=2131100313;
  static public final int abc_action_bar_icon_vertical_padding_material=2131100314;
  static public final int abc_action_bar_overflow_padding_end_material=2131100315;
  static public final int abc_action_bar_overflow_padding_start_material=2131100316;
  static public final int abc_action_bar_progress_bar_size=2131100317;
  static public final int abc_action_bar_stacked_max_height=2131100318;
  static public final int abc_action_bar_stacked_tab_max_width=2131100319;
  static public final int abc_action_bar_subtitle_bottom_margin_material=2131100320;
  static public final int abc_action_bar_subtitle_top_margin_material=2131100321;
  static public final int abc_action_button_min_height_material=2131100322;
  static public final int abc_action_button_min_width_material=2131100323;
  static public final int abc_action_button_min_width_overflow_material=2131100324;
  static public final int abc_alert_dialog_button_bar_height=2131100325;
  static public final int abc_alert_dialog_button_dimen=2131100326;
  static public final int abc_button_inset_horizontal_material=2131100327;
  static public final int abc_button_inset_vertical_material=2131100328;
  static public final int abc_button_padding_horizontal_material=2131100329;
  static public final int abc_button_padding_vertical_material=2131100330;
  static public final int abc_cascading_menus_min_smallest_width=2131100331;
  /**
   * Uppercase letters sort below all lowercase letters in this order. In
   * abc_config_prefDialogWidth the capital comes after the name has already split from
   * abc_control_ at 'f' versus 't', so the field still sits before abc_control_corner_material and
   * takes 2131100332.
   */
  static public final int abc_config_prefDialogWidth=2131100332;
  static public final int abc_control_corner_material=2131100333;
  static public final int abc_control_inset_material=2131100334;
  static public final int abc_control_padding_material=2131100335;
  static public final int abc_dialog_fixed_height_major=2131100336;
  static public final int abc_dialog_fixed_height_minor=2131100337;
  static public final int abc_dialog_fixed_width_major=2131100338;
  static public final int abc_dialog_fixed_width_minor=2131100339;
  static public final int abc_dialog_list_padding_bottom_no_buttons=2131100340;
  static public final int abc_dialog_list_padding_top_no_title=2131100341;
  static public final int abc_dialog_min_width_major=2131100342;
  static public final int abc_dialog_min_width_minor=2131100343;
  static public final int abc_dialog_padding_material=2131100344;
  static public final int abc_dialog_padding_top_material=2131100345;
  static public final int abc_dialog_title_divider_material=2131100346;
  /**
   * Names that differ only in a final _dark or _light sit on adjacent values, dark first because
   * 'd' sorts before 'l'. The same holds below for disabled_ and hint_, and for highlight_, where
   * _colored comes ahead of both at 2131100450.
   */
  static public final int abc_disabled_alpha_material_dark=2131100347;
  static public final int abc_disabled_alpha_material_light=2131100348;
  static public final int abc_dropdownitem_icon_width=2131100349;
  static public final int abc_dropdownitem_text_padding_left=2131100350;
  static public final int abc_dropdownitem_text_padding_right=2131100351;
  static public final int abc_edit_text_inset_bottom_material=2131100352;
  static public final int abc_edit_text_inset_horizontal_material=2131100353;
  static public final int abc_edit_text_inset_top_material=2131100354;
  static public final int abc_floating_window_z=2131100355;
  static public final int abc_list_item_padding_horizontal_material=2131100356;
  static public final int abc_panel_menu_list_width=2131100357;
  static public final int abc_progress_bar_height_material=2131100358;
  static public final int abc_search_view_preferred_height=2131100359;
  static public final int abc_search_view_preferred_width=2131100360;
  static public final int abc_seekbar_track_background_height_material=2131100361;
  static public final int abc_seekbar_track_progress_height_material=2131100362;
  static public final int abc_select_dialog_padding_start_material=2131100363;
  static public final int abc_switch_padding=2131100364;
  /**
   * Digits sort before letters, so body_1 and body_2 come before button, and the four display_
   * names come before headline. Within the display group the values run from 2131100369 to
   * 2131100372 in the order of their digit.
   */
  static public final int abc_text_size_body_1_material=2131100365;
  static public final int abc_text_size_body_2_material=2131100366;
  static public final int abc_text_size_button_material=2131100367;
  static public final int abc_text_size_caption_material=2131100368;
  static public final int abc_text_size_display_1_material=2131100369;
  static public final int abc_text_size_display_2_material=2131100370;
  static public final int abc_text_size_display_3_material=2131100371;
  static public final int abc_text_size_display_4_material=2131100372;
  static public final int abc_text_size_headline_material=2131100373;
  static public final int abc_text_size_large_material=2131100374;
  static public final int abc_text_size_medium_material=2131100375;
  static public final int abc_text_size_menu_header_material=2131100376;
  static public final int abc_text_size_menu_material=2131100377;
  static public final int abc_text_size_small_material=2131100378;
  static public final int abc_text_size_subhead_material=2131100379;
  static public final int abc_text_size_subtitle_material_toolbar=2131100380;
  static public final int abc_text_size_title_material=2131100381;
  /**
   * abc_text_size_title_material sorts before this name because a string that is a prefix of
   * another sorts first. The pair takes 2131100381 and 2131100382, and subtitle_material_toolbar
   * sits just above them since 's' sorts before 't'.
   */
  static public final int abc_text_size_title_material_toolbar=2131100382;
  /**
   * Here the sequence jumps. The previous field holds 2131100382 and this one holds 2131100392, so
   * the nine values 2131100383 to 2131100391 belong to no field in this class. The five compat_
   * fields then run without a gap to 2131100396.
   */
  static public final int compat_button_inset_horizontal_material=2131100392;
  static public final int compat_button_inset_vertical_material=2131100393;
  static public final int compat_button_padding_horizontal_material=2131100394;
  static public final int compat_button_padding_vertical_material=2131100395;
  static public final int compat_control_corner_material=2131100396;
  /**
   * A second jump: the 38 values from 2131100397 to 2131100434 are held by no field here.
   * Numbering resumes at 2131100435 and then runs with no further gap to the end of the class, the
   * blank finals included.
   */
  static public final int disabled_alpha_material_dark=2131100435;
  static public final int disabled_alpha_material_light=2131100436;
  /**
   * fab_actions_spacing is the first of nine blank finals. It has no initializer here, so Java
   * requires the static block below to assign it exactly once, or the class will not compile. It
   * receives 2131100437, the value right after disabled_alpha_material_light.
   */
  static public final int fab_actions_spacing;
  /**
   * fab_icon_size is the one fab_ field with an inline value, 2131100438, which sits between the
   * blank finals it sorts among. As a constant variable it may be used as a switch case label or
   * an annotation value. The blank fab_ fields may not be, because their values are not known at
   * compile time.
   */
  static public final int fab_icon_size=2131100438;
  /**
   * The eight blank finals from here to fab_stroke_width are assigned 2131100439 to 2131100446 in
   * the static block, in the same order as they are declared here. Together with fab_icon_size,
   * that covers every value from 2131100437 to 2131100446 once each.
   */
  static public final int fab_labels_margin;
  static public final int fab_plus_icon_size;
  static public final int fab_plus_icon_stroke;
  static public final int fab_shadow_offset;
  static public final int fab_shadow_radius;
  static public final int fab_size_mini;
  static public final int fab_size_normal;
  static public final int fab_stroke_width;
  /**
   * Inline values resume at 2131100447, one above the value the static block gives
   * fab_stroke_width, so the blank finals leave no hole in the sequence. From here to the end,
   * each field is one above the field before it.
   */
  static public final int fastscroll_default_thickness=2131100447;
  static public final int fastscroll_margin=2131100448;
  static public final int fastscroll_minimum_range=2131100449;
  static public final int highlight_alpha_material_colored=2131100450;
  static public final int highlight_alpha_material_dark=2131100451;
  static public final int highlight_alpha_material_light=2131100452;
  static public final int hint_alpha_material_dark=2131100453;
  static public final int hint_alpha_material_light=2131100454;
  static public final int hint_pressed_alpha_material_dark=2131100455;
  static public final int hint_pressed_alpha_material_light=2131100456;
  /**
   * The three item_touch_helper_ fields take 2131100457 to 2131100459. max_drag_scroll_per_frame
   * sorts first by 'm' against 's', and swipe_escape_max_velocity precedes swipe_escape_velocity
   * by 'm' against 'v'.
   */
  static public final int item_touch_helper_max_drag_scroll_per_frame=2131100457;
  static public final int item_touch_helper_swipe_escape_max_velocity=2131100458;
  static public final int item_touch_helper_swipe_escape_velocity=2131100459;
  /**
   * The notification_ group holds 15 fields, from 2131100460 to 2131100474. Where one name is a
   * prefix of another, as with notification_top_pad and notification_top_pad_large_text, the
   * shorter name takes the lower value.
   */
  static public final int notification_action_icon_size=2131100460;
  static public final int notification_action_text_size=2131100461;
  static public final int notification_big_circle_margin=2131100462;
  static public final int notification_content_margin_start=2131100463;
  static public final int notification_large_icon_height=2131100464;
  static public final int notification_large_icon_width=2131100465;
  static public final int notification_main_column_padding_top=2131100466;
  static public final int notification_media_narrow_margin=2131100467;
  static public final int notification_right_icon_size=2131100468;
  static public final int notification_right_side_padding_top=2131100469;
  static public final int notification_small_icon_background_padding=2131100470;
  static public final int notification_small_icon_size_as_large=2131100471;
  static public final int notification_subtext_size=2131100472;
  static public final int notification_top_pad=2131100473;
  static public final int notification_top_pad_large_text=2131100474;
  static public final int tooltip_corner_radius=2131100475;
  static public final int tooltip_horizontal_padding=2131100476;
  static public final int tooltip_margin=2131100477;
  static public final int tooltip_precise_anchor_extra_offset=2131100478;
  static public final int tooltip_precise_anchor_threshold=2131100479;
  static public final int tooltip_vertical_padding=2131100480;
  static public final int tooltip_y_offset_non_touch=2131100481;
  /**
   * tooltip_y_offset_touch holds 2131100482, the largest value in the class. The compiler does not
   * check that values are distinct, so a value chosen for a new field has to be compared against
   * every field here, including those set in the static block.
   */
  static public final int tooltip_y_offset_touch=2131100482;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The JVM runs this block once, when the class is first initialized. Reading any of the nine
    // blank fields from another class triggers that initialization. Reading a constant variable
    // such as fab_icon_size does not, because its value is already copied into the reading class.
    fab_actions_spacing=2131100437;
    // 2131100438 is not assigned in this block because fab_icon_size holds it inline. Giving it
    // here to fab_labels_margin would leave two fields with the same value.
    fab_labels_margin=2131100439;
    fab_plus_icon_size=2131100440;
    fab_plus_icon_stroke=2131100441;
    fab_shadow_offset=2131100442;
    fab_shadow_radius=2131100443;
    fab_size_mini=2131100444;
    fab_size_normal=2131100445;
    // fab_stroke_width is the last assignment and takes 2131100446, one below
    // fastscroll_default_thickness. Each blank final must be assigned exactly once, so deleting a
    // line here, or adding a second assignment to the same field, stops the class from compiling.
    fab_stroke_width=2131100446;
  }

}
