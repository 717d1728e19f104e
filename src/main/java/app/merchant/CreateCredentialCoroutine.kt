package app.merchant

/**
 * Calls confirm on the setup repository's preference store. SubmitLauncher launches it on an IO
 * coroutine.
 */
internal suspend fun CreateCredentialCoroutine(repository: SetupPinRepositoryImpl) {
    repository.preference.confirm()
}
