// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (the rewarded ad's reward listener).
package l5;

public interface OnRewardListener {
    void onUserEarnedReward();
}
