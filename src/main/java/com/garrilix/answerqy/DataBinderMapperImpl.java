/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views, for
 * the AndroidX data binding runtime. A layout resource id is first turned into a local number from
 * 1 to 44 through INTERNAL_LAYOUT_ID_LOOKUP; that number picks a switch case, which checks the
 * root view's tag string and builds the matching BindingImpl. Two nested tables answer the reverse
 * questions: InnerLayoutIdLookup turns a tag string back into a layout resource id, and
 * InnerBrLookup turns a binding variable id into its name. collectDependencies hands back the
 * mappers of five other modules, so layouts this class does not know can be resolved by those. All
 * tables are static, are filled once when their class is initialized, and are only read after
 * that.
 */
package com.garrilix.answerqy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.databinding.ActivityAnswerHomeBindingImpl;
import com.garrilix.answerqy.databinding.ActivityLoginBindingImpl;
import com.garrilix.answerqy.databinding.DialogAliPayBindBindingImpl;
import com.garrilix.answerqy.databinding.DialogAliPayBindCloseBindingImpl;
import com.garrilix.answerqy.databinding.DialogAnswerQySignInBindingImpl;
import com.garrilix.answerqy.databinding.DialogAnswerResultBindingImpl;
import com.garrilix.answerqy.databinding.DialogChangeSuccessBindingImpl;
import com.garrilix.answerqy.databinding.DialogCloseCalendarConfirmBindingImpl;
import com.garrilix.answerqy.databinding.DialogExitAppBindingImpl;
import com.garrilix.answerqy.databinding.DialogExitLoginBindingImpl;
import com.garrilix.answerqy.databinding.DialogGetGoldEggBindingImpl;
import com.garrilix.answerqy.databinding.DialogGradeBindingImpl;
import com.garrilix.answerqy.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.garrilix.answerqy.databinding.DialogLifeOverBindingImpl;
import com.garrilix.answerqy.databinding.DialogLimitedTimeActivityBindingImpl;
import com.garrilix.answerqy.databinding.DialogLoginBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewGameTaskBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewSetupBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewerDoubleRedPocketBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewerRedPocketBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewerSignInBindingImpl;
import com.garrilix.answerqy.databinding.DialogRankBindingImpl;
import com.garrilix.answerqy.databinding.DialogSecurityVerificationBindingImpl;
import com.garrilix.answerqy.databinding.DialogSelectWithdrawWayBindingImpl;
import com.garrilix.answerqy.databinding.DialogSetupBindingImpl;
import com.garrilix.answerqy.databinding.DialogTakeMoneySuccessBindingImpl;
import com.garrilix.answerqy.databinding.DialogTakeNewerRedPocketBindingImpl;
import com.garrilix.answerqy.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.answerqy.databinding.DialogUpgradeBindingImpl;
import com.garrilix.answerqy.databinding.DialogUserEnergyBindingImpl;
import com.garrilix.answerqy.databinding.DialogWithdrawFailBindingImpl;
import com.garrilix.answerqy.databinding.DialogWithdrawSuccessBindingImpl;
import com.garrilix.answerqy.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answerqy.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answerqy.databinding.ItemAnswerQySignInBindingImpl;
import com.garrilix.answerqy.databinding.ItemGradeBindingImpl;
import com.garrilix.answerqy.databinding.ItemNewGameTaskBindingImpl;
import com.garrilix.answerqy.databinding.ItemNewerSignInBindingImpl;
import com.garrilix.answerqy.databinding.ItemQuestionLunboBindingImpl;
import com.garrilix.answerqy.databinding.ItemRankBindingImpl;
import com.garrilix.answerqy.databinding.ItemRollingInfoDialogBindingImpl;
import com.garrilix.answerqy.databinding.ItemSetupBindingImpl;
import com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBindingImpl;
import com.garrilix.answerqy.databinding.ViewHomeBottomBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every lookup goes through static tables, so any number of
 * instances behave the same and creating one is cheap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 44 without gaps, one per layout, and are used only as
   * switch labels and as values in INTERNAL_LAYOUT_ID_LOOKUP. Starting at 1 matters: the sparse
   * lookup returns 0 for a key it lacks, so 0 must stay free to mean that the layout does not
   * belong here. A new constant must be a positive, unused number and needs its own put and its
   * own case.
   */
  private static final int LAYOUT_ACTIVITYANSWERHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_DIALOGALIPAYBIND = 3;

  private static final int LAYOUT_DIALOGALIPAYBINDCLOSE = 4;

  private static final int LAYOUT_DIALOGANSWERQYSIGNIN = 5;

  private static final int LAYOUT_DIALOGANSWERRESULT = 6;

  private static final int LAYOUT_DIALOGCHANGESUCCESS = 7;

  private static final int LAYOUT_DIALOGCLOSECALENDARCONFIRM = 8;

  private static final int LAYOUT_DIALOGEXITAPP = 9;

  private static final int LAYOUT_DIALOGEXITLOGIN = 10;

  private static final int LAYOUT_DIALOGGETGOLDEGG = 11;

  private static final int LAYOUT_DIALOGGRADE = 12;

  private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 13;

  private static final int LAYOUT_DIALOGLIFEOVER = 14;

  private static final int LAYOUT_DIALOGLIMITEDTIMEACTIVITY = 15;

  private static final int LAYOUT_DIALOGLOGIN = 16;

  private static final int LAYOUT_DIALOGNEWGAMETASK = 17;

  private static final int LAYOUT_DIALOGNEWSETUP = 18;

  private static final int LAYOUT_DIALOGNEWERDOUBLEREDPOCKET = 19;

  private static final int LAYOUT_DIALOGNEWERREDPOCKET = 20;

  private static final int LAYOUT_DIALOGNEWERSIGNIN = 21;

  private static final int LAYOUT_DIALOGRANK = 22;

  private static final int LAYOUT_DIALOGSECURITYVERIFICATION = 23;

  private static final int LAYOUT_DIALOGSELECTWITHDRAWWAY = 24;

  private static final int LAYOUT_DIALOGSETUP = 25;

  private static final int LAYOUT_DIALOGTAKEMONEYSUCCESS = 26;

  private static final int LAYOUT_DIALOGTAKENEWERREDPOCKET = 27;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 28;

  private static final int LAYOUT_DIALOGUPGRADE = 29;

  private static final int LAYOUT_DIALOGUSERENERGY = 30;

  private static final int LAYOUT_DIALOGWITHDRAWFAIL = 31;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 32;

  private static final int LAYOUT_FRAGMENTANSWERLOTTERY = 33;

  private static final int LAYOUT_FRAGMENTANSWERQY = 34;

  private static final int LAYOUT_ITEMANSWERQYSIGNIN = 35;

  private static final int LAYOUT_ITEMGRADE = 36;

  private static final int LAYOUT_ITEMNEWGAMETASK = 37;

  private static final int LAYOUT_ITEMNEWERSIGNIN = 38;

  private static final int LAYOUT_ITEMQUESTIONLUNBO = 39;

  private static final int LAYOUT_ITEMRANK = 40;

  private static final int LAYOUT_ITEMROLLINGINFODIALOG = 41;

  private static final int LAYOUT_ITEMSETUP = 42;

  private static final int LAYOUT_VIEWHOMEANSWERTOPBAR = 43;

  /**
   * This is the highest local number, and it matches the starting capacity 44 of both layout
   * tables. Those capacities are only starting sizes, so a layout added without raising them costs
   * some resizing but still works.
   */
  private static final int LAYOUT_VIEWHOMEBOTTOMBAR = 44;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Resource ids are large,
   * scattered ints, so a sparse array keeps the table small where a plain array indexed by id
   * would not; get on a missing key returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. Each of the 44 layouts is put exactly once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_home, LAYOUT_ACTIVITYANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ali_pay_bind, LAYOUT_DIALOGALIPAYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ali_pay_bind_close, LAYOUT_DIALOGALIPAYBINDCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_qy_sign_in, LAYOUT_DIALOGANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_result, LAYOUT_DIALOGANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_success, LAYOUT_DIALOGCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_calendar_confirm, LAYOUT_DIALOGCLOSECALENDARCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_login, LAYOUT_DIALOGEXITLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_get_gold_egg, LAYOUT_DIALOGGETGOLDEGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grade, LAYOUT_DIALOGGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_life_over, LAYOUT_DIALOGLIFEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_time_activity, LAYOUT_DIALOGLIMITEDTIMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_game_task, LAYOUT_DIALOGNEWGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_setup, LAYOUT_DIALOGNEWSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_double_red_pocket, LAYOUT_DIALOGNEWERDOUBLEREDPOCKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_red_pocket, LAYOUT_DIALOGNEWERREDPOCKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_sign_in, LAYOUT_DIALOGNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank, LAYOUT_DIALOGRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_verification, LAYOUT_DIALOGSECURITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_withdraw_way, LAYOUT_DIALOGSELECTWITHDRAWWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setup, LAYOUT_DIALOGSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_take_money_success, LAYOUT_DIALOGTAKEMONEYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_take_newer_red_pocket, LAYOUT_DIALOGTAKENEWERREDPOCKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upgrade, LAYOUT_DIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_energy, LAYOUT_DIALOGUSERENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_fail, LAYOUT_DIALOGWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_lottery, LAYOUT_FRAGMENTANSWERLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_qy_sign_in, LAYOUT_ITEMANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade, LAYOUT_ITEMGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_game_task, LAYOUT_ITEMNEWGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_lunbo, LAYOUT_ITEMQUESTIONLUNBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info_dialog, LAYOUT_ITEMROLLINGINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setup, LAYOUT_ITEMSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_answer_top_bar, LAYOUT_VIEWHOMEANSWERTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_bottom_bar, LAYOUT_VIEWHOMEBOTTOMBAR);
  }

  /**
   * Returns new mapper objects for five other modules on every call, so layouts and tags declared
   * in those modules can be resolved by their own mappers rather than by this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view to its binding. It returns null for a layout id outside this module.
   * For a known layout it throws if the root tag is missing or does not match that layout, and
   * otherwise it builds the binding from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_rank gives 22. Any layout id that was never put into the table,
    // such as one from another module, gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers belong to this module. A 0 skips straight to return null without
    // touching the view, so unknown layouts never trigger the tag exceptions below.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view and compared below with a string of the form
      // "layout/<name>_0" that names the layout file. This keeps a view from being paired with the
      // binding class of some other layout.
      final Object tag = view.getTag();
      // A missing tag is reported here, before the switch, with a plain RuntimeException; a tag
      // that is present but wrong is reported inside the case with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag with the expected literal, build the binding
      // on a match, and throw otherwise. Because equals is called on the literal, a tag that is
      // not a String just fails the comparison instead of causing an error. No case falls through,
      // since each one returns or throws. Because every number from 1 to 44 has a case, a positive
      // local number always ends in a return or a throw here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERHOME: {
          // Example: R.layout.activity_answer_home gives 1; a root view tagged
          // "layout/activity_answer_home_0" yields an ActivityAnswerHomeBindingImpl built from the
          // same component and view.
          if ("layout/activity_answer_home_0".equals(tag)) {
            return new ActivityAnswerHomeBindingImpl(component, view);
          }
          // The message joins the received tag through string concatenation, so any tag object
          // appears as its toString text.
          throw new IllegalArgumentException("The tag for activity_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALIPAYBIND: {
          if ("layout/dialog_ali_pay_bind_0".equals(tag)) {
            return new DialogAliPayBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ali_pay_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALIPAYBINDCLOSE: {
          if ("layout/dialog_ali_pay_bind_close_0".equals(tag)) {
            return new DialogAliPayBindCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ali_pay_bind_close is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERQYSIGNIN: {
          if ("layout/dialog_answer_qy_sign_in_0".equals(tag)) {
            return new DialogAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERRESULT: {
          if ("layout/dialog_answer_result_0".equals(tag)) {
            return new DialogAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGESUCCESS: {
          if ("layout/dialog_change_success_0".equals(tag)) {
            return new DialogChangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSECALENDARCONFIRM: {
          if ("layout/dialog_close_calendar_confirm_0".equals(tag)) {
            return new DialogCloseCalendarConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close_calendar_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITLOGIN: {
          if ("layout/dialog_exit_login_0".equals(tag)) {
            return new DialogExitLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETGOLDEGG: {
          if ("layout/dialog_get_gold_egg_0".equals(tag)) {
            return new DialogGetGoldEggBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_gold_egg is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGRADE: {
          if ("layout/dialog_grade_0".equals(tag)) {
            return new DialogGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMERTAWITHDRAW: {
          if ("layout/dialog_home_rta_withdraw_0".equals(tag)) {
            return new DialogHomeRtaWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_rta_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIFEOVER: {
          if ("layout/dialog_life_over_0".equals(tag)) {
            return new DialogLifeOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_life_over is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIMITEDTIMEACTIVITY: {
          if ("layout/dialog_limited_time_activity_0".equals(tag)) {
            return new DialogLimitedTimeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_time_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWGAMETASK: {
          if ("layout/dialog_new_game_task_0".equals(tag)) {
            return new DialogNewGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWSETUP: {
          if ("layout/dialog_new_setup_0".equals(tag)) {
            return new DialogNewSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERDOUBLEREDPOCKET: {
          if ("layout/dialog_newer_double_red_pocket_0".equals(tag)) {
            return new DialogNewerDoubleRedPocketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_double_red_pocket is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERREDPOCKET: {
          if ("layout/dialog_newer_red_pocket_0".equals(tag)) {
            return new DialogNewerRedPocketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_red_pocket is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERSIGNIN: {
          if ("layout/dialog_newer_sign_in_0".equals(tag)) {
            return new DialogNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_sign_in is invalid. Received: " + tag);
        }
        // Example: R.layout.dialog_rank with a view tagged "layout/item_rank_0" ends in the throw
        // below, even though item_rank is a layout this mapper knows. The tag must match the
        // requested layout, not just any known one.
        case  LAYOUT_DIALOGRANK: {
          if ("layout/dialog_rank_0".equals(tag)) {
            return new DialogRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECURITYVERIFICATION: {
          if ("layout/dialog_security_verification_0".equals(tag)) {
            return new DialogSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTWITHDRAWWAY: {
          if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
            return new DialogSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETUP: {
          if ("layout/dialog_setup_0".equals(tag)) {
            return new DialogSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAKEMONEYSUCCESS: {
          if ("layout/dialog_take_money_success_0".equals(tag)) {
            return new DialogTakeMoneySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_take_money_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAKENEWERREDPOCKET: {
          if ("layout/dialog_take_newer_red_pocket_0".equals(tag)) {
            return new DialogTakeNewerRedPocketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_take_newer_red_pocket is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPGRADE: {
          if ("layout/dialog_upgrade_0".equals(tag)) {
            return new DialogUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERENERGY: {
          if ("layout/dialog_user_energy_0".equals(tag)) {
            return new DialogUserEnergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_energy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWFAIL: {
          if ("layout/dialog_withdraw_fail_0".equals(tag)) {
            return new DialogWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
          if ("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERLOTTERY: {
          if ("layout/fragment_answer_lottery_0".equals(tag)) {
            return new FragmentAnswerLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERQY: {
          if ("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERQYSIGNIN: {
          if ("layout/item_answer_qy_sign_in_0".equals(tag)) {
            return new ItemAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADE: {
          if ("layout/item_grade_0".equals(tag)) {
            return new ItemGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWGAMETASK: {
          if ("layout/item_new_game_task_0".equals(tag)) {
            return new ItemNewGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWERSIGNIN: {
          if ("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONLUNBO: {
          if ("layout/item_question_lunbo_0".equals(tag)) {
            return new ItemQuestionLunboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_lunbo is invalid. Received: " + tag);
        }
        // This is the reverse of the dialog_rank example: R.layout.item_rank gives 40, and only
        // the tag "layout/item_rank_0" is accepted here.
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLINGINFODIALOG: {
          if ("layout/item_rolling_info_dialog_0".equals(tag)) {
            return new ItemRollingInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETUP: {
          if ("layout/item_setup_0".equals(tag)) {
            return new ItemSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEANSWERTOPBAR: {
          if ("layout/view_home_answer_top_bar_0".equals(tag)) {
            return new ViewHomeAnswerTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_answer_top_bar is invalid. Received: " + tag);
        }
        // The last case. A new layout needs a constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case
        // here and an entry in InnerLayoutIdLookup. A positive number with no case falls out of
        // the switch and reaches return null.
        case  LAYOUT_VIEWHOMEBOTTOMBAR: {
          if ("layout/view_home_bottom_bar_0".equals(tag)) {
            return new ViewHomeBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_bottom_bar is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout, so the lookup can move on
    // to other mappers.
    return null;
  }

  /**
   * The variant for content spread over several root views; the layout id is resolved the same way
   * as in the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists when
    // it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module is matched in this method, so even a known layout whose first view
    // has a tag ends here with null. A binding is only ever built by the single-view method.
    return null;
  }

  /**
   * The reverse lookup from a root tag string to its R.layout id. It returns 0 for a null tag or
   * for a tag that has no entry.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 right away, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_grade_0" gives R.layout.item_grade, while "item_grade" gives null and
    // therefore 0, because the key must carry the "layout/" prefix and the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. No default is supplied, so an id without an entry
   * yields null rather than a string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 22 gives "vm", while 23 or -1 gives null, since SparseArray.get returns null for a
    // key it lacks.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder: Java initializes it the first time sKeys is read, so this table is only built
   * when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 23 matches the ids 0 through 22 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Ids are dense from 0 to 22, each with exactly one name; id 0 is "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isCrush");
      sKeys.put(8, "isNumberOne");
      sKeys.put(9, "isOpen");
      sKeys.put(10, "isOpenBgMusic");
      sKeys.put(11, "isOpenVoice");
      sKeys.put(12, "isTransparent");
      sKeys.put(13, "item");
      sKeys.put(14, "mIsTransparent");
      sKeys.put(15, "mType");
      sKeys.put(16, "openAD");
      sKeys.put(17, "resource");
      sKeys.put(18, "seeVideo");
      sKeys.put(19, "showRedDot");
      sKeys.put(20, "type");
      sKeys.put(21, "userRankBean");
      // The last id. Any id above 22 or below 0 maps to null.
      sKeys.put(22, "vm");
    }
  }

  /**
   * A holder for the tag-to-layout table, also initialized only on first use, here by getLayoutId.
   * Its keys are the same literals that the getDataBinder cases compare against, and it covers the
   * same 44 layouts, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 44 up to a table of 64 slots with a threshold of 48 at the default load
     * factor of 0.75, so all 44 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is "layout/" plus the layout file name plus "_0". For example,
      // "layout/activity_answer_home_0" gives R.layout.activity_answer_home, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to 1.
      sKeys.put("layout/activity_answer_home_0", R.layout.activity_answer_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/dialog_ali_pay_bind_0", R.layout.dialog_ali_pay_bind);
      sKeys.put("layout/dialog_ali_pay_bind_close_0", R.layout.dialog_ali_pay_bind_close);
      sKeys.put("layout/dialog_answer_qy_sign_in_0", R.layout.dialog_answer_qy_sign_in);
      sKeys.put("layout/dialog_answer_result_0", R.layout.dialog_answer_result);
      sKeys.put("layout/dialog_change_success_0", R.layout.dialog_change_success);
      sKeys.put("layout/dialog_close_calendar_confirm_0", R.layout.dialog_close_calendar_confirm);
      sKeys.put("layout/dialog_exit_app_0", R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_exit_login_0", R.layout.dialog_exit_login);
      sKeys.put("layout/dialog_get_gold_egg_0", R.layout.dialog_get_gold_egg);
      sKeys.put("layout/dialog_grade_0", R.layout.dialog_grade);
      sKeys.put("layout/dialog_home_rta_withdraw_0", R.layout.dialog_home_rta_withdraw);
      sKeys.put("layout/dialog_life_over_0", R.layout.dialog_life_over);
      sKeys.put("layout/dialog_limited_time_activity_0", R.layout.dialog_limited_time_activity);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_new_game_task_0", R.layout.dialog_new_game_task);
      sKeys.put("layout/dialog_new_setup_0", R.layout.dialog_new_setup);
      sKeys.put("layout/dialog_newer_double_red_pocket_0", R.layout.dialog_newer_double_red_pocket);
      sKeys.put("layout/dialog_newer_red_pocket_0", R.layout.dialog_newer_red_pocket);
      sKeys.put("layout/dialog_newer_sign_in_0", R.layout.dialog_newer_sign_in);
      sKeys.put("layout/dialog_rank_0", R.layout.dialog_rank);
      sKeys.put("layout/dialog_security_verification_0", R.layout.dialog_security_verification);
      sKeys.put("layout/dialog_select_withdraw_way_0", R.layout.dialog_select_withdraw_way);
      sKeys.put("layout/dialog_setup_0", R.layout.dialog_setup);
      sKeys.put("layout/dialog_take_money_success_0", R.layout.dialog_take_money_success);
      sKeys.put("layout/dialog_take_newer_red_pocket_0", R.layout.dialog_take_newer_red_pocket);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
      sKeys.put("layout/dialog_user_energy_0", R.layout.dialog_user_energy);
      sKeys.put("layout/dialog_withdraw_fail_0", R.layout.dialog_withdraw_fail);
      sKeys.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
      sKeys.put("layout/fragment_answer_lottery_0", R.layout.fragment_answer_lottery);
      sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
      sKeys.put("layout/item_answer_qy_sign_in_0", R.layout.item_answer_qy_sign_in);
      sKeys.put("layout/item_grade_0", R.layout.item_grade);
      sKeys.put("layout/item_new_game_task_0", R.layout.item_new_game_task);
      sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
      sKeys.put("layout/item_question_lunbo_0", R.layout.item_question_lunbo);
      sKeys.put("layout/item_rank_0", R.layout.item_rank);
      sKeys.put("layout/item_rolling_info_dialog_0", R.layout.item_rolling_info_dialog);
      sKeys.put("layout/item_setup_0", R.layout.item_setup);
      sKeys.put("layout/view_home_answer_top_bar_0", R.layout.view_home_answer_top_bar);
      // Round trip: getLayoutId("layout/view_home_bottom_bar_0") gives
      // R.layout.view_home_bottom_bar, and passing that id with a view carrying the same tag to
      // getDataBinder builds a ViewHomeBottomBarBindingImpl.
      sKeys.put("layout/view_home_bottom_bar_0", R.layout.view_home_bottom_bar);
    }
  }
}
