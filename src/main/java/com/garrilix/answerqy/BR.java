/*
 * Holds the integer ids the data-binding runtime uses to name bindable properties and layout
 * variables in this module. setVariable and notifyPropertyChanged in the bindings compare against
 * these constants. Each value must therefore stay unique and keep its number once the mapper's
 * table refers to it.
 */
package com.garrilix.answerqy;

/**
 * Ids of the binding variables. 0 to 22 are the names the module's mapper lists
 * (DataBinderMapperImpl.InnerBrLookup); the names the bindings use beyond those follow from 23 on,
 * so the mapper's table keeps naming its ids right.
 */
public class BR {
  /**
   * Id 0 means every property at once. ActivityAnswerHomeBindingImpl's change handlers react only
   * to this id from an included binding and ignore all others.
   */
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int errorDes = 4;

  public static final int errorDescription = 5;

  public static final int index = 6;

  public static final int isCrush = 7;

  public static final int isNumberOne = 8;

  public static final int isOpen = 9;

  public static final int isOpenBgMusic = 10;

  public static final int isOpenVoice = 11;

  public static final int isTransparent = 12;

  public static final int item = 13;

  public static final int mIsTransparent = 14;

  public static final int mType = 15;

  public static final int openAD = 16;

  public static final int resource = 17;

  public static final int seeVideo = 18;

  public static final int showRedDot = 19;

  public static final int type = 20;

  public static final int userRankBean = 21;

  public static final int vm = 22;

  public static final int clickHandler = 23;

  public static final int data = 24;

  public static final int eggOpened = 25;

  public static final int enabled = 26;

  public static final int energyInfo = 27;

  public static final int errorMessage = 28;

  public static final int handler = 29;

  public static final int homeResponse = 30;

  public static final int isMusicOn = 31;

  public static final int isVoiceOn = 32;

  /**
   * ActivityAnswerHomeBindingImpl.setVariable sends this id to setListener.
   */
  public static final int listener = 33;

  public static final int networkCallback = 34;

  public static final int response = 35;

  public static final int status = 36;

  public static final int titleBarAlpha = 37;

  public static final int viewModel = 38;

  public static final int viewState = 39;
}
