/*
 * Dagger component in singleton scope; each inject overload fills the @Inject members of one of
 * three quiz fragments.
 */
package com.tornevo.core.di;

import com.tornevo.core.fragment.QuizCategory;
import com.tornevo.core.fragment.QuizFragment;
import com.tornevo.core.fragment.QuizListFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Hands the quiz screens the one QuizRepository.
 */
@Singleton
@Component
public interface QuizComponent {

    void inject(QuizCategory fragment);

    void inject(QuizListFragment fragment);

    void inject(QuizFragment fragment);
}
