/*
 * Builds the full URL of each server endpoint the app calls by joining one of two base addresses
 * with a literal path. Both bases come from ServerUrls, which picks test or online hosts from
 * ZxxApplication.environment, so that value must already be set when any field here is first read.
 * The bases are fetched once at class initialization, after which every final constant is a fixed
 * string for the life of the process. Several constants hold identical strings under different
 * names, so editing one leaves its twins on the old path.
 */
package com.taldedex.zxx.api;

/**
 * All members are static; the JVM evaluates them once, top to bottom, the first time the class is
 * accessed. The constants are computed at runtime rather than being compile-time literals, so
 * callers read the values held here instead of copies baked into their own code.
 */
public class ApiPaths {
    public static String apiBase = ServerUrls.apiBaseUrl();
    public static String yjxBase = ServerUrls.yjxBaseUrl();

    //用户
    public static final String smsCodeByAccount = apiBase + "/sms/getCodeByAccount"; //获取验证码
    /**
     * A second code request, under /user rather than the /sms path of smsCodeByAccount; the two
     * are separate server paths, so switching between them changes which endpoint handles the
     * request.
     */
    public static final String sendCodeUrl = apiBase + "/user/get/send/code"; // 获取验证码
    public static final String resetPwd = apiBase + "/user/reset/pwd"; // 重设密码
    /**
     * Concatenation adds no separator, so each path literal in this class starts with its own
     * slash; a new constant must do the same or the host and path run together.
     */
    public static final String login = apiBase + "/user/login"; // 登录
    public static final String phoneQuickLogin = apiBase + "/user/phoneQuickLogin"; // 手机验证码一键注册登录
    /**
     * Binding sits under /login/user while phoneQuickLogin and login sit under /user; the prefix
     * is part of the path and must be kept exactly.
     */
    public static final String bindPhone = apiBase + "/login/user/bind/phone"; //绑定手机（第三方首次登录绑定手机号）
    public static final String userByLoginName = apiBase + "/user/by/loginName"; // 根据登录名查询用户
    public static final String checkLoginName = apiBase + "/user/check/loginName"; //校验用户登录名是否存在
    /**
     * Changes the password through the api host; passwordUpdate further down is a different path
     * on the records host, so the two are not interchangeable.
     */
    public static final String updatePwdByOldPwd = apiBase + "/login/user/update/pwdByOldPwd"; // 根据用户原始密码设置新密码
    public static final String updateUserInfo = apiBase + "/login/user/update/info"; // 修改用户信息
    public static final String version = apiBase + "/user/version"; //获取版本
    public static final String sysEnumList = apiBase + "/sysEnum/list"; //系统枚举数据
    /**
     * Same string as collectListAlt; the two names resolve to one endpoint, but each must be
     * edited separately.
     */
    public static final String collectList = apiBase + "/login/collect/list";  //收藏列表
    public static final String collectSave = apiBase + "/login/collect/save"; //保存收藏
    public static final String collectCancel = apiBase + "/login/collect/cancel";  //取消收藏
    public static final String careChannelSave = apiBase + "/login/user/care/channel/save"; //关注研究通道
    public static final String careChannelCancel = apiBase + "/login/user/care/channel/cancel"; //取消关注研究通道
    /**
     * userFindById and userInfoByUserId share a comment yet end in find/by/id and
     * info/find/by/user/id, two separate server paths.
     */
    public static final String userFindById = apiBase + "/login/user/find/by/id";  //用户信息
    public static final String userInfoByUserId = apiBase + "/login/user/info/find/by/user/id";  //用户信息
    public static final String searchList = apiBase + "/search/list"; // 搜索列表
    public static final String searchQuery = apiBase + "/search/query"; // 搜索查询
    public static final String searchDetail = apiBase + "/search/detail"; // 搜索详情
    /**
     * Differs from thirdPartyLogin only by the trailing /first segment.
     */
    public static final String thirdPartyLoginFirst = apiBase + "/user/third/party/login/first"; //第三方登录
    public static final String thirdPartyLogin = apiBase + "/user/third/party/login";
    /**
     * Identical to thirdPartyLogin; both names send requests to the same path.
     */
    public static final String thirdPartyLoginCompat = apiBase + "/user/third/party/login";
    /**
     * The circle calls share the /login/circle prefix, with info, user/quit, join and
     * update/content as the final segments.
     */
    public static final String  circleInfo = apiBase + "/login/circle/info"; //圈
    public static final String  circleUserQuit = apiBase + "/login/circle/user/quit"; //圈 退出圈子
    public static final String  circleJoin = apiBase + "/login/circle/join"; //圈 加入圈子
    public static final String  circleUpdateContent = apiBase + "/login/circle/update/content"; //圈 修改圈子内容
    public static final String  searchNews = apiBase + "/search/news";
    /**
     * The three hospital paths share /hospital and differ only in their last segment: list, join,
     * info.
     */
    public static final String  hospitalList = apiBase + "/hospital/list"; //认角
    public static final String  hospitalJoin = apiBase + "/hospital/join"; //加入认角
    public static final String  hospitalInfo = apiBase + "/hospital/info"; //查看认角信息
    public static final String  searchManualList = apiBase + "/search/manual/list";
    public static final String  advertisingInfo = apiBase + "/advertising/get/info";
    public static final String  browseRecordSave = apiBase + "/browse/record/save";
    public static final String  uploadBase64 = apiBase + "/ajax/upload/upload64";
    /**
     * coursesItemsList and coursesItemsListAlt hold the same /courses/items/list string;
     * coursesItemsInfo shares the prefix with info as the last segment.
     */
    public static final String  coursesItemsList = apiBase + "/courses/items/list";
    public static final String  coursesItemsInfo = apiBase + "/courses/items/info";
    public static final String  coursesItemsListAlt = apiBase + "/courses/items/list";
    /**
     * Comments are listed without the /login prefix but saved under /login/comments; voteSave
     * follows the same save form under /login/vote.
     */
    public static final String commentsList = apiBase + "/comments/list"; // 帖子评论列表
    public static final String commentsSave = apiBase + "/login/comments/save"; // 帖子评论
    public static final String voteSave = apiBase + "/login/vote/save"; // 帖子点赞/取消点赞

    /**
     * The home page and its weather call share /index; indexSpecial and indexNews further down
     * extend the same prefix.
     */
    public static final String index = apiBase + "/index"; //首页
    public static final String weather = apiBase + "/index/weather"; //天气信息
    /**
     * Token check and logout live on the api host; userLogout on the records host is a separate
     * path.
     */
    public static final String loginCheck = apiBase + "/login/user/login/check"; //token校验
    public static final String logout = apiBase + "/login/user/logout"; //app注销
    public static final String deleteSelf  = apiBase + "/login/user/delete/self";
    /**
     * The api-host variant is /data/menum/list/parent; the records host uses
     * /bdata/data/menum/list/parent, held four times as menumListParentV1 to V4, while
     * menumListParents ends in parents instead.
     */
    public static final String menumListParent  = apiBase + "/data/menum/list/parent";
    public static final String subscribeSave = apiBase + "/login/user/subscribe/save";
    /**
     * Conference and evaluation lists are read without /login, while conferenceEnterSave and
     * evaluateSave go under /login.
     */
    public static final String conferenceList = apiBase + "/conference/list"; // 会议列表
    public static final String evaluateList = apiBase + "/evaluate/list"; // 评估列表

    public static final String conferenceEnterSave = apiBase + "/login/conference/enter/save"; //会议入会
    public static final String conferenceInfo = apiBase + "/conference/info";  //会议信息
    public static final String evaluateSave = apiBase + "/login/evaluate/save"; // 评估答案保存
    /**
     * Reads the questions of one conference; the path puts get before question, unlike the list
     * and info naming of its neighbours.
     */
    public static final String conferenceQuestion = apiBase + "/conference/get/question"; // 获取会议所有问题
    /**
     * articleDetail, articleInfo and articleList address different paths under /article;
     * articleListApi appends /api to the list path.
     */
    public static final String articleDetail = apiBase + "/article/detail";
    public static final String articleList = apiBase + "/article/list";
    /**
     * Same path as searchDetail with /app appended.
     */
    public static final String searchDetailApp = apiBase + "/search/detail/app";
    public static final String articleListApi = apiBase + "/article/list/api";
    /**
     * Follows the /list/api pattern also used by articleListApi and channelListApi.
     */
    public static final String coursesListApi = apiBase + "/courses/list/api";

    /**
     * The training video block is the first set on the records host; videos come from /video/train
     * while comments and votes use /cdms/train, so the block has two prefixes.
     */
    public static final String trainVideoList = yjxBase + "/video/train/find/video/list";
    public static final String trainCommentsList = yjxBase + "/cdms/train/comments/list";
    public static final String trainCommentsSave = yjxBase + "/cdms/train/comments/save";
    public static final String trainVoteVote = yjxBase + "/cdms/train/vote/vote";
    public static final String trainVideoIntroduction = yjxBase + "/video/train/find/video/introduction";
    public static final String trainVideoDetail = yjxBase + "/video/train/find/video/detail";
    public static final String trainVideoIncreaseView = yjxBase + "/video/train/increase/view/num";


    /**
     * articleInfo and coursesInfo are the info counterparts of the list paths above, on the same
     * api host.
     */
    public static final String articleInfo = apiBase + "/article/info";
    public static final String coursesInfo = apiBase + "/courses/info";

    /**
     * Both extend the /index prefix of the home page call.
     */
    public static final String indexSpecial = apiBase + "/index/special";
    public static final String indexNews = apiBase + "/index/news";
    /**
     * channelInfo, channelIndex and channelListApi are three different paths under /channel.
     */
    public static final String channelInfo = apiBase + "/channel/info";
    /**
     * Repeats collectList's string exactly.
     */
    public static final String collectListAlt = apiBase + "/login/collect/list";
    /**
     * Integral history list; the current integral comes from userIntegral, also on the api host,
     * under /login/user/get/integral.
     */
    public static final String integralRecordList = apiBase + "/login/user/integral/record/list";
    public static final String channelIndex  = apiBase + "/channel/index";
    public static final String channelListApi = apiBase + "/channel/list/api";
    /**
     * Symptom and symptom question lists both sit under /login/symptom, the second adding
     * /question before /list.
     */
    public static final String symptomList  = apiBase + "/login/symptom/list";
    public static final String symptomQuestionList  = apiBase + "/login/symptom/question/list";
    /**
     * Diagnosis records, user info and daily entries share /login/user; dailySave writes and
     * dailyListByUserId reads daily entries, with dailyDelete further down removing them.
     */
    public static final String diagnosisRecordSave  = apiBase + "/login/user/diagnosis/record/save";
    public static final String userInfoSave  = apiBase + "/login/user/info/save";
    public static final String dailyListByUserId  = apiBase + "/login/user/daily/list/api/user/id";
    public static final String dailySave  = apiBase + "/login/user/daily/save";

    //菜谱分类列表
    public static final String recipesCategoryList  = apiBase + "/recipes/category/list/api";
    //删除每日一记
    public static final String dailyDelete  = apiBase + "/login/user/daily/del";

    //首页健康饮食列表
    public static final String healthRecipesList  = apiBase + "/login/recipes/health/list/api";
    //饮食tab健康饮食列表
    public static final String healthRecipesListAlt  = apiBase + "/login/recipes/health/list/api";
    //从饮食tab健康饮食列表中复制一条饮食
    public static final String healthRecipesCopyRecord  = apiBase + "/login/recipes/health/copy/record";
    //保存步数
    public static final String stepSave  = apiBase + "/login/user/step/save";
    //查询某一天的步数详情
    public static final String stepListApi  = apiBase + "/login/user/step/list/api";
    //查询最近一周的步数详情
    public static final String stepListWeek  = apiBase + "/login/user/step/list/week";
    //首页过去多少天的步数
    public static final String stepTodayAllInfo  = apiBase + "/login/user/step/today/all/info";
    //菜谱搜索接口
    public static final String recipesSearchIndex  = apiBase + "/login/recipes/search/index";
    //查询菜谱列表
    public static final String recipesListApi  = apiBase + "/recipes/list/api";
    //保存或更新饮食汇总
    public static final String dietaryRecordSave = apiBase + "/login/user/dietary/record/save";
    //查询饮食汇总
    public static final String dietaryRecordInfo = apiBase + "/login/user/dietary/record/info";
    //饮食记录列表中根据ID删除饮食信息汇总
    public static final String dietaryRecordDelete = apiBase + "/login/user/dietary/record/del";
    //查询患者相关设备
    public static final String cdmsListByUserId = apiBase + "/login/cdms/find/list/by/user/id";
    //绑定（维护）一个cdms的账户
    public static final String cdmsBindAccount = apiBase + "/login/cdms/binding/cdms/account";
    //移除一个绑定（维护）
    public static final String cdmsRemoveBinding = apiBase + "/login/cdms/remove/binding";
    //更新cdms账户对应的备注
    public static final String cdmsUpdateTag = apiBase + "/login/cdms/update/tag";
    //获取cdms账户对应的token
    public static final String cdmsAccountToken = apiBase + "/login/cdms/get/cdms/account/token";
    //我的体检
    public static final String memberInfoNew  = yjxBase +"/memberInfo/new";
    //行为改变阶段
    public static final String analyzerGet = apiBase + "/login/analyzer/get";
    //cci测试记录详情
    public static final String testResultRecordInfo = apiBase + "/login/user/test/result/record/info";
    //cci测试记录列表
    public static final String testResultRecordList = apiBase + "/login/user/test/result/record/list";
    //康复记录列表
    public static final String fpRecordListMember  = yjxBase + "/fp/record/list/member";
    //随访列表
    public static final String memberBookPage = yjxBase + "/member/getBookByPage";
    //院内处方病历列表
    public static final String outpatientListByMember= yjxBase + "/outpatientRecord/findMemberOutpatientList";
    //处方数量与金额统计
    public static final String prescriptionCountAndSum = yjxBase + "/prescription/countNumAndSumMoney";
    //预防治疗详情
    public static final String fpRecordDetail = yjxBase + "/fp/record/detail";
    //记录反馈评论
    public static final String recordFeedbackComment = yjxBase + "/recordFeedBack/findComment";
    //检验检查列表
    public static final String solrAssayPage = yjxBase + "/cdms/solr/query/find/page/assay";
    //检验检查分类指标检验检查
    public static final String solrAssayItem = yjxBase + "/cdms/solr/query/find/assay/item";
    //检验检查列表
    public static final String solrExaminePage = yjxBase + "/cdms/solr/query/find/page/examine";

    /**
     * Examination application list on the records host; it carries no comment of its own but sits
     * among the test and prescription list paths.
     */
    public static final String examinationApplicationList = yjxBase + "/examinationApplication/findEAList";
    //处方记录列表
    public static final String prescriptionList = yjxBase + "/prescription/findPrescriptionList";
    //中/西/中药成药
    public static final String herbalRecipeList = yjxBase + "/herbalRecipe/getHerbalRecipeList";
    //中成药
    public static final String herbalPrescriptionList = yjxBase + "/herbalPrescription/getHerbalPrescriptionList";

    //个人信息
    public static final String accountNewUiById = yjxBase + "/account/findAccountNewUIById";
    //编辑个人信息
    public static final String updateMemberInfo = yjxBase + "/updateMemberInfo";
    //我的体检新
    public static final String memberInfo = yjxBase + "/memberInfo";
    //更换电话根据账户id判断该手机号是否存在且是否绑定过平台帐号
    public static final String phoneExistAndSendCode = yjxBase + "/phoneNumIsExistAndSendCode";
    //查询个人档案列表
    public static final String findMemberInfo = yjxBase + "/member/findMemberInfo";
    //预防治疗所有分类问卷
    public static final String questionnaireClassify = yjxBase + "/fp/questionnaire/get/fp/classify";
    //提示问卷
    public static final String remindQuestionnaireByFpId = yjxBase + "/fp/remind/questionnare/by/fp/id";
    //预防治疗登记
    public static final String fpRecordAddOld = yjxBase + "/fp/record/add/old";
    //健康网新提示问卷
    public static final String remindQuestionnaire = yjxBase + "/fp/remind/questionnare";
    //获取历史症状
    public static final String memberSymptomsRecord = yjxBase + "/get/member/symptoms/record";
    // 预防治疗登记 检验检查 返回颜色
    public static final String fpRecordAddOldAssay = yjxBase + "/fp/record/add/old/assay3";
    //    问卷填写
    public static final String questionnaireAssayByFpId = yjxBase + "/fp/questionnaire/assayfp/id";
    //预防治疗登记选择之前的检验检查
    public static final String fpRecordGetOldExamine = yjxBase + "/fp/record/get/old/exmaine";
    //预防治疗登记 保存
    public static final String fpRecordAddOldExamine = yjxBase + "/fp/record/add/old/exmaine";
    //提示列表
    public static final String remindById = yjxBase + "/fp/remind/id";
    //预防治疗登记检验检查登记
    public static final String remindAssay = yjxBase + "/fp/remind/assay";
    //登出
    public static final String userLogout = yjxBase + "/user/logout";
    //    服务评价
    public static final String serverEvaluateAdd = yjxBase + "/serverEvaluate/addServerEvaluate";
    /**
     * Read side of the service-evaluation pair; serverEvaluateAdd writes under the same
     * /serverEvaluate prefix.
     */
    public static final String serverEvaluatedList = yjxBase + "/serverEvaluate/getEvaluatedList";
    //是否存在tips提示
    public static final String memberRemindFind  = yjxBase + "/data/member/findRemind";
    //预约
    public static final String orderSignPage  = yjxBase + "/orderSign/page";
    //预防治疗历史记录查询具体项备注信息
    public static final String fpPlanSignedList  = yjxBase + "/fp/plan/signed/list";

    //健康帖鱼骨图列表
    public static final String fishboneList = yjxBase + "/fishboneDiagram/list";
    //字典表信息
    public static final String dicInfo = yjxBase + "/findDicInfo";
    //病种配置列表
    public static final String diseaseList = yjxBase + "/disease/list";
    //保存鱼骨图修改
    public static final String fishboneUpdate = yjxBase + "/fishboneDiagram/update";
    //新增鱼骨图
    public static final String fishboneAdd = yjxBase + "/fishboneDiagram/add";
    //删除鱼骨图信息
    public static final String fishboneDelete = yjxBase + "/fishboneDiagram/delete";
    //查询是否为平台用户
    public static final String identifyUser = yjxBase + "/account/identifyUser";
    //疾病数据分页查询
    public static final String baseDiseaseByPage = yjxBase + "/disease/getBaseDiseaseByPage";
    //返回类型--根据类型查询所有常见疾病
    public static final String commonDiseasesList = yjxBase + "/mEnumCommonDiseases/find/list";
    //数据字典平铺
    public static final String menumListParents = yjxBase + "/bdata/data/menum/list/parents";
    //通过ICD编码获取诊断意见及描述
    public static final String diseaseHistoryByIcd = yjxBase + "/findDiseaseHistoryByIcdCode";
    //添加档案接口
    public static final String memberMinderAdd = yjxBase + "/member/addMemberMinder";
    //编辑档案接口
    public static final String memberMinderUpdate = yjxBase + "/member/updateMemberMinder";
    //删除档案接口
    public static final String memberMinderDelete = yjxBase + "/member/deleteMemberMinder";
    //返回会员档案列表接口
    public static final String memberMinderList = yjxBase + "/member/getMemberMinderList";
    //编辑一般家属信息接口
    public static final String memberUpdate = yjxBase + "/member/updateMember";
    //新增或修改患者地址接口
    public static final String memberSetArea= yjxBase + "/member/set/area";
    //根据中心获取地址
    public static final String memberAddress= yjxBase + "/member/getAddress";
    //查找身体基础信息
    public static final String memberBaseBodyInfo = yjxBase + "/fp/user/record/find/member/base/bodyinfo";


    //健康档案首页联网(顶部与cci)
    public static final String healthSummary = yjxBase + "/health/summary/getHealthSummary";
    //是否已有记录
    public static final String healthSummaryNewAefp = yjxBase + "/health/summary/newAEFp";
    //新增用药记录
    public static final String healthSummaryMedicineRecord = yjxBase + "/health/summary/medicineRecord";
    //编辑用药记录
    public static final String memberMedicineRecordUpdate = yjxBase + "/memberMedicineRecord/update";
    //用药明细
    public static final String memberMedicineRecordInfo = yjxBase + "/memberMedicineRecord/info";
    //药品查询
    public static final String medicineQuery = yjxBase + "/medicine/query";
    //修改用药状态
    public static final String medicineStatusUpdate = yjxBase + "/memberMedicineRecordStatus/update/status";
    //列表显示用药
    public static final String memberMedicineRecordList = yjxBase + "/memberMedicineRecord/list";
    //字典获取用法
    public static final String hisDictUsage = yjxBase + "/hisDict/findDictUsage";
    //字典获取频率
    public static final String hisDictFrequency = yjxBase + "/hisDict/findDictFrequency";
    //保存用药信息
    public static final String memberMedicineRecordSaveBatch = yjxBase + "/memberMedicineRecord/save/batch";
    //补录用药
    public static final String memberMedicineRecordSave = yjxBase + "/memberMedicineRecord/save";
    //保存意见反馈
    public static final String feedbackSave = yjxBase + "/api/feedback/save";
    //数据字典平铺
    public static final String menumListParentV1 = yjxBase + "/bdata/data/menum/list/parent";




    /**
     * Emergency call to the centre, under the /cdms prefix of the records host.
     */
    public static final String emergencyCallCenter = yjxBase + "/cdms/emergency/call/to/center";
    //健康档案新加联网内容
    public static final String healthSummaryInfo = yjxBase + "/health/summary/get/health/summary/info";
    /**
     * cciScoreInfoList, cciScore and cciHitScoreUpdate all sit under /user/cci/score; the list
     * path adds /info/list to the single-score get/score.
     */
    public static final String cciScoreInfoList = yjxBase + "/user/cci/score/get/score/info/list";

    /**
     * Outlier records come from /fp/record/get, the prefix shared with the other fp record reads.
     */
    public static final String outliersRecord = yjxBase + "/fp/record/get/outliers/record";

    /**
     * Curve data for one item; solrItemCurveByBasic adds /by/basic to this exact path.
     */
    public static final String solrItemCurve = yjxBase + "/cdms/solr/query/find/item/curve";
    //康复记录中最全数据
    public static final String healthSummaryFpInfo = yjxBase + "/health/summary/get/health/summary/fp/info";
    //焦虑自评
    public static final String healthSummaryFpAnxious = yjxBase + "/health/summary/get/health/summary/fp/anxious";
    //抑郁自评
    public static final String healthSummaryFpDepressed = yjxBase + "/health/summary/get/health/summary/fp/depressed";
    /**
     * Single score read; cciScoreInfoList is the list form of the same get/score path.
     */
    public static final String cciScore = yjxBase + "/user/cci/score/get/score";
    /**
     * The economic and life history reads differ only in their final segment under
     * /health/summary/find.
     */
    public static final String healthSummaryEconomicHistory = yjxBase + "/health/summary/find/economic/history";
    public static final String healthSummaryLifeHistory= yjxBase + "/health/summary/find/life/history";

    public static final String solrItemCurveByBasic = yjxBase + "/cdms/solr/query/find/item/curve/by/basic";

    /**
     * Allergy and family disease history each come as a list path plus a status update path, under
     * /api/history and /api/member respectively.
     */
    public static final String allergyListNew = yjxBase + "/api/history/allergy/list/new";
    public static final String allergyUpdateStatus = yjxBase + "/api/history/allergy/update/status";
    public static final String familyDiseaseNew = yjxBase + "/api/member/find/family/dis/new";
    public static final String familyDiseaseStatusUpdate = yjxBase + "/api/member/update/family/dis/status";

    //问卷H5推送
    public static final String cdmsH5Push = yjxBase + "/cdms/fp/user/record/h5/push";



    //记录血压
    public static final String bloodRecordAdd = yjxBase + "/fp/blood/record/add/blood";
    /**
     * Update, delete and paged find for blood pressure share /fp/blood/record with bloodRecordAdd;
     * sugarRecordPage reuses that prefix for blood sugar, separate from the /curve and /bluetooth
     * sugar paths.
     */
    public static final String bloodRecordUpdate = yjxBase + "/fp/blood/record/update/blood";
    public static final String bloodRecordDelete = yjxBase + "/fp/blood/record/delete/blood";
    public static final String bloodRecordPage = yjxBase + "/fp/blood/record/find/page/blood";
    public static final String sugarRecordPage = yjxBase + "/fp/blood/record/find/page/sugar";

    //修改登录密码
    public static final String passwordUpdate = yjxBase + "/password/update";
    //数据字典平铺
    public static final String menumListParentV2 = yjxBase + "/bdata/data/menum/list/parent";

    //搜索蓝牙血糖仪列表
    public static final String bluetoothDeviceFind = yjxBase + "/bluetooth/device/find/bluetooth/device";
    //蓝牙血糖仪添加血糖数据
    public static final String bluetoothAddBloodSugar = yjxBase + "/bluetooth/device/add/blood/sugar";
    //血糖曲线
    public static final String bloodSugarCurve = yjxBase + "/curve/blood/sugar/curve";
    //血糖列表
    public static final String bloodSugarList = yjxBase + "/curve/blood/sugar/list";
    //蓝牙血压仪添加血压数据
    public static final String bluetoothAddBloodPressure = yjxBase + "/bluetooth/device/add/blood/pressure";
    //血压列表
    public static final String bloodPressureList = yjxBase + "/curve/blood/pressure/list";





    //查询当前会员需要服用的药品
    public static final String medicineRecordByMemberId = yjxBase + "/memberMedicineRecord/find/medicine/record/by/memberId";
    //药品停/起服
    public static final String medicineRecordUpdateById = yjxBase + "/memberMedicineRecord/update/medicine/record/by/id";
    //删除用药记录
    public static final String medicineRecordDeleteById = yjxBase + "/memberMedicineRecord/delete/by/id";

    //提醒状态查询
    public static final String remindFindStatus = yjxBase + "/fp/remind//find/status";

    //检验检查项
    public static final String solrExamineItem = yjxBase + "/cdms/solr/query/find/examine/item";


    /**
     * Consultation lookup by group id under /consult; the chat paths near it use
     * /mobile/group/chat instead.
     */
    public static final String consultByGroupId = yjxBase + "/consult/findConsultByGroupId";

    public static final String groupChatWithMember = yjxBase + "/mobile/group/chat//with/member/group";

    //数据字典平铺
    public static final String menumListParentV3 = yjxBase + "/bdata/data/menum/list/parent";

    //解密接口
    public static final String cipherDataVerify= apiBase + "/login/cipher/data/verify";
    //删除历史生理信息
    public static final String physiologicalHistoryDelete= yjxBase + "/fp/user/record/delete/history/physiological/information";
    //更新生理信息
    public static final String memberBodyInfoUpdate= yjxBase + "/fp/user/record/update/member/base/bodyinfo";
    //编辑所填写的生理信息
    public static final String physiologicalHistoryEdit= yjxBase + "/fp/user/record/edit/history/physiological/information";
    //查询历史所填写的生理信息
    public static final String physiologicalPage= yjxBase + "/fp/user/record/find/physiological/information/page";

    //数据字典平铺
    public static final String menumListParentV4= yjxBase + "/bdata/data/menum/list/parent";
    //更新新增问卷得分
    public static final String cciHitScoreUpdate = yjxBase + "/user/cci/score/update/cci/hit/score";

    //透析记录查询全部
    public static final String dialysisAll= yjxBase + "/fp/record/find/dialysis/all";
    //透析记录天列表
    public static final String dialysisDayList= yjxBase + "/fp/record/find/dialysis/day/list";
    //问卷部分类型 获取问卷详情
    public static final String questionnaireInfo= yjxBase + "/fp/questionnaire/get/info";
    //问卷  根据 问题id 获取选项
    public static final String questionnaireItemOptions= yjxBase + "/fp/questionnaire/item/find/option";

    /**
     * User list of a group chat, under the same /mobile/group/chat prefix as groupChatWardQuit.
     */
    public static final String groupChatUserList= yjxBase + "/mobile/group/chat/user/list";

    /**
     * Member counterpart of accountNewUiById; both live under /account, ending in
     * findMemberNewUIById and findAccountNewUIById.
     */
    public static final String memberNewUiById= yjxBase + "/account/findMemberNewUIById";

    /**
     * Edits a reminder status; remindFindStatus reads the status under the same /fp/remind prefix.
     */
    public static final String remindEditStatus= yjxBase + "/fp/remind/edit/status";
    //日报
    public static final String reportEveryDayList= yjxBase + "/mobile/report/api/fp/user/record/every/day/list";
    //饮食汇总
    public static final String reportPage= yjxBase + "/mobile/report/api/fp/user/record/page";

    /**
     * Adds an account book entry; no other constant here uses /account/book.
     */
    public static final String accountBookAdd = yjxBase + "/account/book/add";
    //是否开单
    public static final String diseaseHistorySave = yjxBase + "/disease/history/isSave";

    /**
     * Specific indicator read, under /health/summary/get like healthSummaryInfo and
     * recipesAndStep.
     */
    public static final String specificIndicator = yjxBase + "/health/summary/get/specific/indicator";
    //饮食，运动
    public static final String recipesAndStep = yjxBase + "/health/summary/get/zxx/recipesAndStep";


    //运动记录保存
    public static final String sportSave = yjxBase + "/api/sport/save/sport";
    //运动记录修改
    public static final String sportUpdate = yjxBase + "/api/sport/update/sport";
    //根据日期查询某日的全部运动记录
    public static final String sportEveryDayList = yjxBase + "/api/sport/find/sport/every/day/list";
    //删除运动记录
    public static final String sportDelete = yjxBase + "/api/sport/delete/sport";
    //运动记录根据ID查询
    public static final String sportEveryDayOne = yjxBase + "/api/sport/find/sport/every/day/one";

    //生活记录保存
    public static final String lifeSave = yjxBase + "/api/life/save/life";
    //生活记录修改
    public static final String lifeUpdate = yjxBase + "/api/life/update/life";
    //根据日期查询某日的全部生活记录
    public static final String lifeEveryDayList = yjxBase + "/api/life/find/life/every/day/list";
    //删除生活记录
    public static final String lifeDelete = yjxBase + "/api/life/delete/life";
    //生活记录根据ID查询
    public static final String lifeEveryDayOne = yjxBase + "/api/life/find/life/every/day/one";

    //运动记录查询体重
    public static final String sportWeight = yjxBase + "/api/sport/find/sport/weight";
    //群聊里释放账户
    public static final String groupChatWardQuit = yjxBase + "/mobile/group/chat/ward/quit/group";

    //意惕嘉 分页查询  findPage
    public static final String yitijiPage= yjxBase + "/api/yitiji/findPage";
    //意惕嘉 id
    public static final String yitijiOne= yjxBase + "/api/yitiji/findOne";
    //用药详细信息
    public static final String medicineInfoById= yjxBase + "/memberMedicineRecord/find/medicine/info/by/id";

    /**
     * Read path of a get and saveOrUpdate pair that shares its /api/... prefix with the next
     * constant.
     */
    public static final String huaweirenjiCode= yjxBase + "/api/huaweirenji/get/code";

    public static final String huaweirenjiSaveOrUpdateCode= yjxBase + "/api/huaweirenji/saveOrUpdate/code";

    //判断当前是否可以预约
    public static final String memberSignBook = yjxBase + "/api/schedule/memberSignBook";
    //公益活动列表
    public static final String activityListMember = yjxBase + "/api/activity/list/activity/member";
    //公益活动列表(我的)
    public static final String activityListMemberMine = yjxBase + "/api/activity/list/activity/member/my";
    //公益活动单个
    public static final String activityOneMember = yjxBase + "/api/activity/one/activity/member";
    //进入活动
    public static final String activityIn = yjxBase + "/api/activity/in/activity";
    //退出活动
    public static final String activityOut = yjxBase + "/api/activity/out/activity";
    //公益活动列表评论
    public static final String activityCommentsList = yjxBase + "/api/comments/list/comments/activity";
    //新增公益活动列表评论
    public static final String activityCommentsSave = yjxBase + "/api/comments/save/comments";
    //删除公益活动列表评论
    public static final String activityCommentsDelete = yjxBase + "/api/comments/delete/comments";

    /**
     * Video block: the room query sits under /api/video/mic/rtc, the single url and paged-by-type
     * reads under /api/video/find.
     */
    public static final String videoMicRoomQuery = yjxBase + "/api/video/mic/rtc/room/query";
    public static final String videoOneUrl = yjxBase + "/api/video/find/oneurl";
    public static final String videoPageByType = yjxBase + "/api/video/find/page/by/type";

    /**
     * Built on apiBase although it sits among records-host paths, so its host follows apiBaseUrl.
     */
    public static final String userIntegral = apiBase + "/login/user/get/integral";

    /**
     * Physiology item info reuses the /fp/blood/record prefix of the blood record paths.
     */
    public static final String bloodPhysiologyItemInfo = yjxBase + "/fp/blood/record/find/physiology/item/info";
    //公益活动签到
    public static final String activitySign = yjxBase + "/api/activity/sign/activity";
    //公益活动反馈
    public static final String activityFeedback = yjxBase + "/api/activity/feedback/activity";
    //药品说明书
    public static final String medicineRefIndex = yjxBase + "/medicine/query/ref/index";
    /**
     * Paged and single reads of medicine instructions, extending /medicine/query/ref like
     * medicineRefIndex; medicineQuery is the bare /medicine/query path.
     */
    public static final String medicineRefPage = yjxBase + "/medicine/query/ref/page";
    public static final String medicineRefOne = yjxBase + "/medicine/query/ref/one";
    //日志
    public static final String userLogSave = yjxBase + "/zxx/user/log/save";

    /**
     * Single work record read under /work/record/find; no other constant here uses that prefix.
     */
    public static final String workRecordOne = yjxBase + "/work/record/find/one";

    /**
     * Paths that ApiRequests calls on the records host and that the paths above hold under no other
     * name; each is the name's words as path segments.
     */
    public static final String activityMembers = yjxBase + "/activity/members";
    public static final String bookDetail = yjxBase + "/book/detail";
    public static final String groupJoin = yjxBase + "/group/join";
    public static final String hisInpatientRecord = yjxBase + "/his/inpatient/record";
    public static final String memberAccountDetail = yjxBase + "/member/account/detail";
    public static final String memberAccountInfo = yjxBase + "/member/account/info";
    public static final String memberAccounts = yjxBase + "/member/accounts";
    public static final String memberBills = yjxBase + "/member/bills";
    public static final String memberLevelUpdate = yjxBase + "/member/level/update";
    public static final String memberQuestionnaires = yjxBase + "/member/questionnaires";
    public static final String phoneCodeVerify = yjxBase + "/phone/code/verify";
    public static final String recordAttachments = yjxBase + "/record/attachments";
    public static final String recordDetail = yjxBase + "/record/detail";
    public static final String reminderDelete = yjxBase + "/reminder/delete";
    public static final String testHistory = yjxBase + "/test/history";
    public static final String testResult = yjxBase + "/test/result";
    public static final String userDiseaseList = yjxBase + "/user/disease/list";
    public static final String userInfoById = yjxBase + "/user/info/by/id";
    /**
     * Pressure counterpart of bloodSugarCurve under /curve/blood, beside bloodPressureList.
     */
    public static final String bloodPressureCurve = yjxBase + "/curve/blood/pressure/curve";
    public static final String videoStatistics = yjxBase + "/video/statistics";
}
