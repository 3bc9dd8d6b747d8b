/*
 * Plays an audio file passed as the "Model" extra, lets the user select a range with the crop
 * view, and exports that range with a new speed and pitch through FFmpeg. A MediaPlayer plays the
 * file while a 50 ms scheduled executor sends ticks to a main-looper handler, which moves the seek
 * bar and rewinds to cropStart once playback leaves the selection. cropStart and cropEnd come from
 * the crop view through onUpdateTime and feed both the seek bar offset and the FFmpeg -ss and -t
 * arguments. On export, a pitch pass runs first when toneShift is not zero and hands its output
 * file to the speed pass unless the speed is 1.0x; otherwise only the speed pass runs. The last
 * started command is kept in ffmpegSubscriber so onDestroy can dispose it.
 */
package com.dalravik.zuoye.jinglin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalravik.zuoye.jinglin.App
import com.dalravik.zuoye.jinglin.R
import com.dalravik.zuoye.jinglin.util.FileUtils
import com.dalravik.zuoye.jinglin.util.MediaUtils
import com.dalravik.zuoye.jinglin.ad.AdActivity
import com.dalravik.zuoye.jinglin.adapter.ChoiceAdapter
import com.dalravik.zuoye.jinglin.decoration.GridSpaceItemDecoration
import com.dalravik.zuoye.jinglin.entity.PageEvent
import com.dalravik.zuoye.jinglin.entity.TypeModel
import com.dalravik.zuoye.jinglin.entity.UpdateDataEvent
import com.dalravik.zuoye.jinglin.view.CropView
import com.dalravik.zuoye.jinglin.view.ImageLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaContract

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import lockey.com.yinhide.R as AppRes

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class SpeedActivity : AdActivity(), CropView.Listener, ImageLayout.OnItemClickListener {
    /**
     * Set from the intent in initViews and replaced only when the picker returns a file with a
     * different path; preparePlayer and both FFmpeg passes read its path.
     */
    private lateinit var mMediaModel: MediaModel
    private val player = MediaPlayer()
    /**
     * Lets the prepared callback reset the labels and the crop range once per data source;
     * setupControls clears it before preparing a newly picked file.
     */
    private var prepared = false
    /**
     * True from the start to the end of a seek bar drag, so the handler doesn't overwrite the
     * thumb under the user's finger.
     */
    private var seeking = false
    /**
     * Absolute player position saved by onPause while playing; it starts at 0, so the first
     * onResume seeks to the beginning.
     */
    private var savedPosition = 0
    /**
     * Runs on the main looper, so the UI can be touched here even though the timer thread sends
     * the messages. Ticks are skipped while the user drags the seek bar, and once the timer has
     * been stopped, so a tick still queued after a pause doesn't rewind the player.
     */
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (seeking || !progressRunning) return
            // The seek bar holds a position relative to the selection: with cropStart 2000 and cur
            // 5000 the progress is 3000.
            val cur = player.currentPosition
            if (player.isPlaying && cur < cropEnd) {
                findViewById<TextView>(R.id.tv_play).text = "播放：${MediaUtils.formatTime(cur)}"
                findViewById<SeekBar>(R.id.sb_music).progress = cur - cropStart
            } else {
                if (player.isPlaying) player.pause()
                player.seekTo(cropStart)
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(AppRes.mipmap.audio_icon_play)
                findViewById<TextView>(R.id.tv_play).text = "播放：${MediaUtils.formatTime(cropStart)}"
                findViewById<SeekBar>(R.id.sb_music).progress = 0
                // Stopped so the ticks don't undo a seek made before playing again.
                stopProgressTimer(false)
            }
        }
    }
    /**
     * Only touched on the main thread (click listeners, the handler and onDestroy), so the
     * handler's read needs no locking.
     */
    private var progressRunning = false
    /**
     * Null before the first start and after a stop with shutdown=true.
     */
    private var progressExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Selection bounds in milliseconds from the start of the file; the prepared callback resets
     * them to 0 and the full duration.
     */
    private var cropStart = 0
    private var cropEnd = 0
    /**
     * Index 2 (1.0x) means "speed unchanged" to the save checks and to applyPitchShift.
     */
    private val speedOptions = arrayListOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    /**
     * Matches the setCheckedPosition(2) default in initViews; the grid and the -/+ buttons both
     * write it.
     */
    private var speedIndex = 2
    /**
     * Semitones, kept within -10..10 because the tone buttons disable themselves at those ends.
     */
    private var toneShift = 0
    private lateinit var choiceAdapter: ChoiceAdapter
    /**
     * Holds only the most recent command, so the pitch pass's subscriber is overwritten once it
     * chains into applySpeed.
     */
    private var ffmpegSubscriber: RxFFmpegSubscriber? = null

    override fun getLayoutId(): Int = AppRes.layout.activity_speed

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).apply {
            setTitle("音频变速")
            addLeftBackImageButton().setOnClickListener { finish() }
            addRightImageButton(AppRes.mipmap.audio_btn_save, AppRes.id.top_bar_right_image).setOnClickListener {
                // Same checks as onSaveClick: something must be changed and the selection must
                // be at least 1000 ms.
                if (toneShift == 0 && speedIndex == 2) {
                    showInfoTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "未做任何调整，无需保存")
                    return@setOnClickListener
                }
                if (cropEnd - cropStart < 1000) {
                    showInfoTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "裁剪时长最短1秒钟")
                    return@setOnClickListener
                }
                showAd()
            }
        }
        // 禁用侧滑返回
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.let {
            if (it.getChildAt(0) is SwipeBackLayout) {
                (it.getChildAt(0) as SwipeBackLayout).setEnableSwipeBack(false)
            }
        }

        // 传递过来的 model
        val model = intent.getParcelableExtra<MediaModel>("Model")
        if (model == null) {
            finish()
            return
        } else
            mMediaModel = model

        preparePlayer()
        setupControls()
        findViewById<ImageLayout>(R.id.image_layout).setOnItemClickListener(this)

        // Posted so refreshView runs after the crop view has been measured and laid out.
        findViewById<CropView>(R.id.crop_view).post { findViewById<CropView>(R.id.crop_view).refreshView() }

        findViewById<RecyclerView>(R.id.rv_type).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_type).addItemDecoration(GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)))
        choiceAdapter = ChoiceAdapter(TypeModel.getType())
        findViewById<RecyclerView>(R.id.rv_type).adapter = choiceAdapter
        // The grid position is used directly as an index into speedOptions.
        choiceAdapter.setOnItemClickListener { _, _, p ->
            speedIndex = p
            showSpeed()
        }
        choiceAdapter.setCheckedPosition(2)
    }

    /**
     * Called again for each newly picked file; reset() returns the player to its idle state so a
     * new data source can be set.
     */
    private fun preparePlayer() {
        player.reset()
        player.setDataSource(mMediaModel.getPath())
        player.isLooping = false
        // Each completed prepare() calls this again, but the prepared flag limits the resets to
        // the first call per file.
        player.setOnPreparedListener {
            if (!prepared) {
                val duration = MediaUtils.formatTime(it.duration)
                findViewById<TextView>(R.id.tv_crop).text = "已选：$duration"
                findViewById<TextView>(R.id.tv_play).text = "播放：00:00:00"
                findViewById<TextView>(R.id.tv_all).text = "全部：$duration"
                findViewById<TextView>(R.id.tv_time1).text = "00:00:00"
                findViewById<TextView>(R.id.tv_time2).text = duration
                findViewById<SeekBar>(R.id.sb_music).max = it.duration
                findViewById<SeekBar>(R.id.sb_music).progress = 0
                findViewById<CropView>(R.id.crop_view).setListener(it.duration, this@SpeedActivity)
                cropStart = 0
                cropEnd = it.duration

                prepared = true
            }
        }
        // Only changes the icon; the next timer tick sees the player stopped, rewinds to cropStart
        // and stops the timer.
        player.setOnCompletionListener { findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(AppRes.mipmap.audio_icon_play) }
        // Prepared after the listeners are set, so the prepared callback is sure to run.
        player.prepare()
        findViewById<TextView>(R.id.tv_title).text = mMediaModel.getName()
        // Assigning the listeners again on each call replaces the previous ones, so repeated
        // preparePlayer calls don't stack handlers.
        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setOnClickListener {
            if (player.isPlaying) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(AppRes.mipmap.audio_icon_play)
                player.pause()
                // Stopped so the ticks don't rewind a paused player; playing starts it again.
                stopProgressTimer(false)
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(AppRes.mipmap.audio_icon_pause)
                player.start()
                startProgressTimer()
            }
        }
        findViewById<SeekBar>(R.id.sb_music).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows the relative progress, so 0 stands for cropStart rather than the start of
                // the file.
                findViewById<TextView>(R.id.tv_time1).text = MediaUtils.formatTime(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) { seeking = true }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // Turns the relative progress back into an absolute position: progress 1500 with
                // cropStart 2000 seeks to 3500.
                player.seekTo(findViewById<SeekBar>(R.id.sb_music).progress + cropStart)
            }
        })
    }

    private fun startProgressTimer() {
        if (!progressRunning) {
            // The flag is set first so the stop call runs its body. That call shuts down any
            // previous executor and, with shutdown=false, creates a new one. That is the only
            // place an executor is made, so the !! below depends on this order. The call also
            // clears the flag, so it is set again for the ticks and later stops to see.
            progressRunning = true
            stopProgressTimer(false)
            progressRunning = true
            // Starts at once and then repeats every 50 ms on a pool thread; each run only posts an
            // empty message to the main-looper handler.
            progressExecutor!!.scheduleAtFixedRate({ progressHandler.sendEmptyMessage(0) }, 0, 50, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Does nothing unless the timer is running, so a repeated stop neither replaces the executor
     * nor clears it again.
     */
    private fun stopProgressTimer(shutdown: Boolean) {
        if (progressRunning) {
            progressRunning = false
            try {
                if (progressExecutor != null) {
                    // shutdown() stops further runs; a message already queued is ignored by the
                    // handler because progressRunning is now false.
                    progressExecutor!!.shutdown()
                    progressExecutor = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // With shutdown=false a fresh executor is ready for the next startProgressTimer,
                // which needs a non-null one.
                if (!shutdown) {
                    progressExecutor = ScheduledThreadPoolExecutor(2)
                }
            }
        }
    }

    private fun applySpeed(tempFile: String?) {
        showLoading("变速中")
        // The final file goes to the app's output directory under a name from
        // FileUtils.createFileName.
        val outFile = App.getContext().getOutputPath() + "/" + FileUtils.createFileName() + ".mp3"
        val cmds = RxFFmpegCommandList()
        // In the chained case the input is the pitch-shifted temp file, already trimmed. Otherwise
        // it is the original file, trimmed here to the selection in seconds to the millisecond as
        // the pitch pass does, before atempo changes the timing.
        if (tempFile == null || tempFile.isEmpty()) {
            // Here -ss and -t come before -i, so FFmpeg seeks in the input, whereas the pitch pass
            // puts them after -i.
            cmds.append("-ss")
            cmds.append((cropStart / 1000.0).toString())
            cmds.append("-t")
            cmds.append(((cropEnd - cropStart) / 1000.0).toString())
        }
        cmds.append("-i")
        if (tempFile != null && tempFile.isNotEmpty()) cmds.append(tempFile) else cmds.append(mMediaModel.getPath())
        cmds.append("-filter_complex")
        // For index 4 this gives "atempo=1.5", which plays the selection in two thirds of its
        // length.
        cmds.append("atempo=${speedOptions[speedIndex]}")
        cmds.append(outFile)
        val subscriber: RxFFmpegSubscriber = object : RxFFmpegSubscriber() {
            // Removes the chained temp file, has the media scanner index the output, then closes
            // the screen.
            override fun onFinish() {
                dismissTipDialog()
                FileUtils.delete(tempFile)
                MediaUtils.scanFile(context, outFile)
                Toast.makeText(this@SpeedActivity, "已保存", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Speed-progress: $progress")
            }

            override fun onCancel() {
                println("Speed-onCancel")
            }

            override fun onError(message: String?) {
                dismissTipDialog()
                showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "音频有误或已被处理过！")
            }
        }
        // Stored so onDestroy can dispose the command if the screen closes mid-run.
        ffmpegSubscriber = subscriber
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds.build()).subscribe(subscriber)
    }

    /**
     * The export starts here: a non-zero pitch runs the pitch pass, which may chain into the speed
     * pass; otherwise only the speed pass runs.
     */
    override fun onFirstLayout() {
        super.onFirstLayout()
        // Posted to the top bar so the export starts after work already queued on the main thread.
        findViewById<QMUITopBarLayout>(R.id.top_bar).post {
            if (toneShift != 0) applyPitchShift() else applySpeed(null)
        }
    }

    private fun applyPitchShift() {
        showLoading("变调中")
        // At 1.0x the pitch output is the final file and goes to the output directory; otherwise
        // it is a cache temp file that applySpeed deletes once it finishes.
        val tempOut = if (speedIndex == 2) {
            App.getContext().getOutputPath() + '/' + FileUtils.createFileName() + ".mp2"
        } else {
            App.getContext().getCachePath() + '/' + FileUtils.createFileName() + ".mp3"
        }
        val cmds = RxFFmpegCommandList()
        cmds.append("-i")
        cmds.append(mMediaModel.getPath())
        cmds.append("-ss")
        // Seconds to the millisecond: cropStart 2500 gives "2.5", and a 3700 ms selection gives
        // "3.7".
        cmds.append((cropStart / 1000.0).toString())
        cmds.append("-t")
        cmds.append(((cropEnd - cropStart) / 1000.0).toString())
        cmds.append("-filter_complex")
        // aresample brings any input to 48 kHz, then asetrate scales that rate by 2^(n/12) to shift
        // the pitch n semitones, and atempo by the inverse keeps the duration. For n = 12 that is
        // 96000 and 0.5.
        cmds.append("aresample=48000,asetrate=48000*2^($toneShift/12),atempo=1/2^($toneShift/12)")
        cmds.append(tempOut)

        val subscription = object : RxFFmpegSubscriber() {
            override fun onFinish() {
                dismissTipDialog()
                // Only this branch posts UpdateDataEvent; the chained path ends in applySpeed's
                // onFinish, which doesn't post it.
                if (speedIndex == 2) {
                    MediaUtils.scanFile(context, tempOut)
                    Toast.makeText(this@SpeedActivity, "已保存", Toast.LENGTH_SHORT).show()
                    EventBus.getDefault().post(UpdateDataEvent())
                    finish()
                } else {
                    applySpeed(tempOut)
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Speed-Change-Tone-progress: $progress")
            }

            override fun onCancel() {
                println("Speed-Change-Tone-onCancel")
            }

            override fun onError(message: String) {
                dismissTipDialog()
                showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "音频有误或已被处理过！")
            }
        }
        ffmpegSubscriber = subscription
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds.build()).subscribe(subscription)
    }

    override fun onDestroy() {
        // Stops the timer for good, disposes any running FFmpeg command so its callbacks don't
        // reach a finished activity, and releases the player.
        super.onDestroy();stopProgressTimer(true);ffmpegSubscriber?.dispose();player.release()
    }

    /**
     * Each tab click posts the page index (0, 1 or 2) for another screen to handle and closes this
     * one.
     */
    override fun onPictureClick() {
        EventBus.getDefault().post(PageEvent(0))
        finish()
    }

    override fun onToolsClick() {
        EventBus.getDefault().post(PageEvent(1))
        finish()
    }

    override fun onMineClick() {
        EventBus.getDefault().post(PageEvent(2))
        finish()
    }

    /**
     * For example, a 2000 to 2800 ms selection is 800 ms and only gets the one-second tip.
     */
    override fun onSaveClick() {
        when {
            //未调整不保存
            toneShift == 0 && speedIndex == 2 -> showInfoTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "未改变，无需保存")
            //裁剪时长不少于一秒
            cropEnd - cropStart < 1000 -> showInfoTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "裁剪时长最短1秒钟")
            else -> showAd()
        }
    }

    /**
     * Seeks only when the start moves, so dragging the end handle leaves the playhead alone.
     */
    override fun onUpdateTime(start: Int, end: Int) {
        if (this.cropStart != start) {
            this.cropStart = start
            player.seekTo(start)
        }
        if (this.cropEnd != end) {
            this.cropEnd = end
        }

        // For a 2000 to 5000 ms selection this shows the 3000 ms length and sets the seek bar max
        // to 3000.
        findViewById<TextView>(R.id.tv_time2).text =
                MediaUtils.formatTime(this.cropEnd - this.cropStart)
        findViewById<TextView>(R.id.tv_crop).text =
                "已选：" + findViewById<TextView>(R.id.tv_time2).text
        findViewById<TextView>(R.id.tv_play).text =
                "播放：" + MediaUtils.formatTime(this.cropStart)

        findViewById<SeekBar>(R.id.sb_music).max = this.cropEnd - this.cropStart
    }

    private fun setupControls() {
        val launcher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked()) {
                // Only the first picked item is used, and a file with the same path as the current
                // one is ignored.
                val newer = result.getResultData()[0]
                val oldPath = mMediaModel.getPath()
                val newPath = newer.getPath()
                if (!oldPath.equals(newPath)) {
                    mMediaModel = newer
                    // Cleared so the prepared callback resets the labels, the seek bar and the
                    // crop range for the new duration.
                    prepared = false
                    preparePlayer()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_pick).setOnClickListener(PickerClickListener(launcher))
        // Depends on showSpeed disabling this button at index 0 to keep speedIndex within
        // speedOptions.
        findViewById<QMUIAlphaImageButton>(R.id.qib_reduce_speed).setOnClickListener {
            speedIndex--
            showSpeed()
        }
        // Depends on showSpeed disabling this button at the last index.
        findViewById<QMUIAlphaImageButton>(R.id.qib_add_speed).setOnClickListener {
            speedIndex++
            showSpeed()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_reduce_tone).setOnClickListener {
            // Stepping down re-enables the + button; reaching -10 disables the - button.
            toneShift--
            findViewById<TextView>(R.id.tv_tone_v).text = toneShift.toString()
            findViewById<QMUIAlphaImageButton>(R.id.qib_add_tone).isEnabled = true
            if (toneShift == -10) findViewById<QMUIAlphaImageButton>(R.id.qib_reduce_tone).isEnabled = false
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_add_tone).setOnClickListener {
            // Stepping up re-enables the - button; reaching 10 disables the + button.
            toneShift++
            findViewById<TextView>(R.id.tv_tone_v).text = toneShift.toString()
            findViewById<QMUIAlphaImageButton>(R.id.qib_reduce_tone).isEnabled = true
            if (toneShift == 10) findViewById<QMUIAlphaImageButton>(R.id.qib_add_tone).isEnabled = false
        }
    }

    /**
     * Shows speedIndex in the grid and in tv_speed_v, from the grid and from the -/+ buttons alike.
     * Buttons are disabled at the ends of speedOptions (indices 0 to 5) and enabled elsewhere.
     */
    private fun showSpeed() {
        choiceAdapter.setCheckedPosition(speedIndex)
        findViewById<TextView>(R.id.tv_speed_v).text = speedOptions[speedIndex].toString()
        findViewById<QMUIAlphaImageButton>(R.id.qib_reduce_speed).isEnabled = speedIndex != 0
        findViewById<QMUIAlphaImageButton>(R.id.qib_add_speed).isEnabled = speedIndex != speedOptions.size - 1
    }

    companion object {
        /**
         * Puts the model under the "Model" key that initViews reads; a null context starts
         * nothing.
         */
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<SpeedActivity>("Model" to model)
        }
    }

    /**
     * The timer isn't stopped here, so its next tick finds the player paused, resets the seek bar
     * and playhead to cropStart and stops itself.
     */
    override fun onPause() {
        if (player.isPlaying) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(AppRes.mipmap.ic_play)
            savedPosition = player.currentPosition
            player.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Moves the playhead back to the position saved on pause, overriding the tick's rewind to
        // cropStart.
        player.seekTo(savedPosition)
    }
}
