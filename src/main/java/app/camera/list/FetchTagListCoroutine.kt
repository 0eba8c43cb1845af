/*
 * Loads every tag in pages of 100, appending each page to one ProgressiveList and posting it to
 * tagListResult. It stops on a short page, a completed list or any failure; only "invalid_token"
 * also posts invalidTokenEvent.
 */
package app.camera.list

import com.pelvavio.safieviewer.domain.model.ProgressiveList

suspend fun fetchTagList(viewModel: CameraFilterViewModel) {
    val tagList = ProgressiveList<Pair<String, String>>()
    do {
        val result = viewModel.fetchTagListUseCase.execute(
            tagList.nextIndex, 100
        )
        if (result.isSuccess) {
            result.data!!.apply {
                tagList.append(this)
                viewModel.tagListResult.postValue(tagList)
                if (size < 100) {
                    return
                }
            }
        } else if (result.message == "invalid_token") {
            viewModel.invalidTokenEvent.postValue(true)
            break
        } else {
            break
        }
    } while (!tagList.isCompleted)
}
