package unnamed;

/** What a tap in the game task list (GameTaskDialog) asks for, by the task's kind. */
public interface GameTaskListener {
    void onRewardTask(int taskId);

    void onClose();

    void onDownload(int taskId);

    void onLevelTask(int taskId);

    void onSignTask(int taskId);

    /** A task's reward was collected. */
    void onFinish();
}
