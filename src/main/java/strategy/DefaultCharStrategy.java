package strategy;

import com.yy.mobile.rollingtextview.strategy.NormalAnimationStrategy;

/**
 * The rolling text's default character strategy: each digit rolls the short way from its old to
 * its new value.
 */
public class DefaultCharStrategy extends NormalAnimationStrategy {
}
