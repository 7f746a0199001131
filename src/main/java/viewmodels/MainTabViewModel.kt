package viewmodels

/**
 * The main page's tab view model under the name MainV2Activity creates it by. It is registered
 * under MainV2Activity and read back by the character store tab as viewmodel.TabViewModel, so
 * both names are one class.
 */
typealias MainTabViewModel = viewmodel.TabViewModel
