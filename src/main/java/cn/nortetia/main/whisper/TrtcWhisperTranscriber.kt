/*
 * Captures TRTC call audio, turns it into a running text transcript with a native Whisper engine,
 * and saves that transcript to a file on stop. start copies the model, starts one handler thread
 * for local audio and one for remote audio, opens a native session for the local user and
 * registers the frame listener; a remote user gets a session on their first frame. Each session
 * buffers PCM bytes and pushes them to the engine in chunks. The engine calls back with partial
 * and final text, which is cleaned, deduplicated and appended under transcriptLock, while UI
 * updates are throttled onto the main thread. stopAndSave flushes the buffers on the audio threads
 * before it releases sessions, quits the threads and writes the file.
 */
package cn.nortetia.main.whisper

import android.content.Context
import android.icu.text.Transliterator
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.hn.library.control.TxUserControl
import com.hn.library.writelog.TxWriteLogSDCard
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ---------------------------------------------------------------------
 * TRTC + Whisper 实时语音监听与离线转写管理类
 * ---------------------------------------------------------------------
 *
 * 功能说明：
 * 1. 通过 WhisperNativeBridge 加载模型；
 * 2. 通过 TRTC 监听本地与远端音频帧；
 * 3. 将音频帧转存至 ByteArrayOutputStream；
 * 4. 达到指定阈值后调用 whisper native 接口执行离线转写；
 * 5. 回调实时文本、错误信息与最终保存的文本文件；
 *
 * 注意事项：
 * 1. stop/save 结束后会释放 native 资源；
 */
class TrtcWhisperTranscriber(
    private val context: Context,
    private val trtcCloud: TRTCCloud,
    private val listener: Listener,
    private val config: Config = Config()
) {
	
	// -----------------------------------------------------------------
	// 基础生命周期与并发控制
	// -----------------------------------------------------------------
	
	/**
	 * 当前管理器是否处于运行状态
	 *
	 * 用途：
	 * - 控制音频帧是否继续转入 native
	 * - 避免 stop 之后仍进行 push
	 */
	private val started = AtomicBoolean(false)
	
	/**
	 * stop/save 只能执行一次
	 *
	 * 防止：
	 * - 重复释放 native 资源
	 * - 重复保存文件
	 */
	private val stopOnce = AtomicBoolean(false)
	
	/**
	 * 是否允许接受 native 回调
	 *
	 * 为 false 时忽略 partial / final 文本回调
	 */
	private val acceptCallbacks = AtomicBoolean(true)
	
	/**
	 * 主线程 Handler
	 *
	 * 用于：
	 * - 回调实时文本
	 * - 回调错误
	 */
	private val mainHandler = Handler(Looper.getMainLooper())
	
	// -----------------------------------------------------------------
	// 音频线程
	// -----------------------------------------------------------------
	
	/**
	 * 本地音频处理线程
	 */
	private var localAudioThread = HandlerThread("trtc-whisper-audio-local")
	
	/**
	 * 远端音频处理线程
	 */
	private var remoteAudioThread = HandlerThread("trtc-whisper-audio-remote")
	
	/**
	 * 本地音频 Handler
	 */
	private var localAudioHandler: Handler? = null
	
	/**
	 * 远端音频 Handler
	 */
	private var remoteAudioHandler: Handler? = null
	
	// -----------------------------------------------------------------
	// native 会话管理
	// -----------------------------------------------------------------
	
	/**
	 * 模型在应用沙盒中的路径
	 */
	private var modelPath: String = ""
	
	/**
	 * 远端用户 whisper session
	 */
	private val remoteSessions = ConcurrentHashMap<String, WhisperSession>()
	
	/**
	 * 本地用户 whisper session
	 */
	private var localSession: WhisperSession? = null
	
	// -----------------------------------------------------------------
	// 转写文本缓存
	// -----------------------------------------------------------------
	
	/**
	 * 转写缓存锁
	 */
	private val transcriptLock = Any()
	
	/**
	 * 已经确认输出的最终文本行
	 */
	private val finalLines = mutableListOf<String>()
	
	/**
	 * 未确认的 partial 文本
	 */
	private val partialMap = linkedMapOf<String, String>()
	
	/**
	 * 每个说话人上一次确认的完整文本，用于提取增量
	 */
	private val committedMap = linkedMapOf<String, String>()
	
	/**
	 * 去重缓存
	 *
	 * 防止 Whisper 连续输出相同文本
	 */
	private val lastEmittedNormMap = linkedMapOf<String, String>()
	
	/**
	 * 最大保留文本数
	 *
	 * 超过后删除头部信息之后最早的一行
	 */
	private val maxFinalLines = 600
	
	/**
	 * 当前会话 ID
	 */
	private var sessionId: String = ""
	
	/**
	 * 会话开始时间
	 */
	private var sessionStart: String = ""
	
	// -----------------------------------------------------------------
	// UI 高频回调节流
	// -----------------------------------------------------------------
	
	/**
	 * 实时文本发送锁
	 */
	private val realtimeDispatchLock = Any()
	
	/**
	 * 上一次发送到 UI 的内容
	 */
	private var lastRealtimeText = ""
	
	/**
	 * 上一次实际回调时间
	 */
	private var lastRealtimeDispatchMs = 0L
	
	/**
	 * 下一条待发送内容
	 */
	private var pendingRealtimeText: String? = null
	
	/**
	 * pending 是否已投递
	 */
	private var pendingRealtimePosted = false
	
	/**
	 * 最小 UI 回调间隔
	 *
	 * 默认 30ms
	 * 即最多约 33 FPS
	 */
	private val realtimeMinIntervalMs = 30L
	
	/**
	 * 是否产生过新的转写内容
	 */
	private var isChange = AtomicBoolean(false)
	
	// -----------------------------------------------------------------
	// 简繁转换
	// -----------------------------------------------------------------
	
	private val toSimplified =
		Transliterator.getInstance("Traditional-Simplified")
	
	/**
	 * Guards the one shared Transliterator, so text callbacks from every session use it one at a
	 * time.
	 */
	private val toSimplifiedLock = Any()
	
	// -----------------------------------------------------------------
	// TRTC -> Whisper 音频输入
	// -----------------------------------------------------------------
	
	/**
	 * TRTC 音频帧回调
	 *
	 * 说明：
	 * 1. 本地采集 -> onCapturedAudioFrame
	 * 2. 远端播放 -> onRemoteUserAudioFrame
	 *
	 */
	val audioFrameListener: TRTCCloudListener.TRTCAudioFrameListener =
		object : TRTCCloudListener.TRTCAudioFrameListener {
			
			/**
			 * 本地音频采集回调
			 */
			override fun onCapturedAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame
			) {
				
				/** 未启动则直接丢弃 */
				if (!started.get()) return
				
				/** 是否启用本地转写 */
				if (!config.transcribeLocal) return
				
				// A frame without a data array is dropped here, and the next check drops a
				// zero-length one, so empty frames never reach a buffer.
				val bytes = frame.data ?: return
				
				if (bytes.isEmpty()) return
				
				/**
				 * 拷贝数据后交给音频线程异步处理
				 */
				val safeBytes = bytes.copyOf()
				
				// Rate and channel count are read now, on the TRTC thread, so the queued task uses
				// this frame's values and never touches the frame object later.
				val sampleRate = frame.sampleRate
				
				val channels = frame.channel
				
				val handler =
					localAudioHandler
					
				// If start has not set a handler yet, or stop has cleared it, the post is skipped
				// and the frame is lost.
				handler?.post {
					
					// Read on the local audio thread. A null session means local transcription is
					// off or stop already released it, so the frame is dropped.
					val s = localSession ?: return@post
					
					try {
						
						// Kept so that pushBufferedSession can send the leftover bytes with the
						// format of the last frame received.
						s.lastSampleRate = sampleRate
						s.lastChannels = channels
						
						/**
						 * 累积音频数据
						 */
						s.buffer.write(safeBytes)
						
						/**
						 * 达到阈值后投递给 Whisper
						 */
						if (s.buffer.size() >= config.chunkBytes) {
							
							// The whole buffer is sent, not exactly chunkBytes. With chunkBytes
							// 3200 and 1920-byte frames, the first frame leaves 1920 bytes
							// buffered and the second brings it to 3840, which is pushed at once.
							// The reset follows so the next frame starts a new chunk.
							val chunk = s.buffer.toByteArray()
							
							s.buffer.reset()
							
							WhisperNativeBridge.pushAudioFrame(
								s.handle,
								chunk,
								sampleRate,
								channels
							)
						}
						
					} catch (t: Throwable) {
						
						// Any failure, including a native push error, is only reported, and the
						// frame is not retried.
						postError(
							"local push failed: ${t.message}"
						)
					}
				}
			}
			
			/**
			 * 远端音频回调
			 */
			override fun onRemoteUserAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame,
				userId: String
			) {
				
				if (!started.get()) return
				
				if (!config.transcribeRemote) return
				
				val bytes = frame.data ?: return
				
				if (bytes.isEmpty()) return
				
				// Same copy-and-post pattern as the local path, but here the session is looked up
				// by userId on the remote thread.
				val safeBytes = bytes.copyOf()
				
				val sampleRate = frame.sampleRate
				
				val channels = frame.channel
				
				val handler =
					remoteAudioHandler
					
				handler?.post {
					
					// The session lookup sits inside the try. If native init fails for this user,
					// the error is posted, the frame is dropped and nothing is stored, so the next
					// frame from that user tries init again.
					try {
						
						/**
						 * 每个远端人一个 session
						 */
						val s =
							getOrCreateRemoteSession(userId)
						
						// The format is stored per user, so users with different sample rates or
						// channel counts keep separate values.
						s.lastSampleRate = sampleRate
						s.lastChannels = channels
						
						s.buffer.write(safeBytes)
						
						if (s.buffer.size() >= config.chunkBytes) {
							
							val chunk = s.buffer.toByteArray()
							
							s.buffer.reset()
							
							WhisperNativeBridge.pushAudioFrame(
								s.handle,
								chunk,
								sampleRate,
								channels
							)
						}
						
					} catch (t: Throwable) {
						
						// The userId in the message shows which remote session failed.
						postError(
							"remote push failed($userId): ${t.message}"
						)
					}
				}
			}
			
			/** 以下回调暂不处理 */
			
			override fun onLocalProcessedAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame
			) {}
			
			override fun onMixedAllAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame
			) {}
			
			override fun onVoiceEarMonitorAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame?
			) {}
			
			override fun onMixedPlayAudioFrame(
				frame: TRTCCloudDef.TRTCAudioFrame
			) {}
		}
	
	// -----------------------------------------------------------------
	// start
	// -----------------------------------------------------------------
	
	fun start(sessionId: String? = null) {
		
		// compareAndSet lets only one caller move the object from stopped to started. A second
		// start while running returns without touching any state.
		if (!started.compareAndSet(false, true)) {
			return
		}
		
		// Re-arms stopAndSave so that it can run once for this session after an earlier stop.
		stopOnce.set(false)
		
		TxWriteLogSDCard.writeLog(
			"音频转文字",
			"开始转译"
		)
		
		try {
			
			// Without an id from the caller, the id is the start time formatted as
			// yyyyMMdd_HHmmss.
			this.sessionId =
				sessionId ?: buildSessionId()
			
			this.sessionStart = nowText()
			
			/**
			 * 初始化转写缓存
			 */
			synchronized(transcriptLock) {
				
				// All per-speaker maps are emptied before the three header lines go in.
				// appendFinalLineBounded relies on those three lines sitting at indexes 0 to 2.
				finalLines.clear()
				
				partialMap.clear()
				
				committedMap.clear()
				
				lastEmittedNormMap.clear()
				
				appendFinalLineBounded(
					"会话ID: ${this.sessionId}"
				)
				
				appendFinalLineBounded(
					"开始时间: $sessionStart"
				)
				
				appendFinalLineBounded(
					"----------------------------------------"
				)
			}
			
			// The throttle state is reset so the first text of the new session is sent at once. A
			// lastRealtimeDispatchMs of 0 makes the elapsed time far larger than the 30 ms
			// minimum.
			synchronized(realtimeDispatchLock) {
				
				lastRealtimeText = ""
				
				lastRealtimeDispatchMs = 0L
				
				pendingRealtimeText = null
				
				pendingRealtimePosted = false
			}
			
			acceptCallbacks.set(true)
			
			/**
			 * 拷贝模型
			 */
			modelPath =
				ModelFileHelper.ensureModelCopied(
					context,
					config.assetModelName
				)
			
			/**
			 * 启动音频线程
			 */
			if (!localAudioThread.isAlive) {
				// A HandlerThread cannot be started twice, so a thread that ended after an earlier
				// stop is replaced by a new instance. A thread that was never started is started
				// as it is.
				if (localAudioThread.state == Thread.State.TERMINATED) {
					localAudioThread = HandlerThread("trtc-whisper-audio-local")
				}
				localAudioThread.start()
			}
			
			if (!remoteAudioThread.isAlive) {
				if (remoteAudioThread.state == Thread.State.TERMINATED) {
					remoteAudioThread = HandlerThread("trtc-whisper-audio-remote")
				}
				remoteAudioThread.start()
			}
			
			// getLooper on a started HandlerThread waits until its loop is ready, so both handlers
			// can be used as soon as they are set.
			localAudioHandler =
				Handler(localAudioThread.looper)
			
			remoteAudioHandler =
				Handler(remoteAudioThread.looper)
			
			/**
			 * 初始化本地 session
			 */
			if (config.transcribeLocal) {
				
				// The user id from TxUserControl becomes the speaker label. modelPath must already
				// be set at this point, because createSession passes it to native init; remote
				// sessions created later use the same path.
				localSession =
					createSession(
						TxUserControl.getInstance().userId
					)
			}
			
			/**
			 * 注册 TRTC 音频监听
			 */
			trtcCloud.setAudioFrameListener(
				audioFrameListener
			)
			
		} catch (t: Throwable) {
			
			// Resetting started makes the frame listener drop frames and lets a later start try
			// again.
			started.set(false)
			
			postError(
				"start failed: ${t.message}"
			)
		}
	}
	
	// -----------------------------------------------------------------
	// stop + save
	// -----------------------------------------------------------------
	
	fun stopAndSave(): File? {
		
		/**
		 * 防止重复 stop
		 */
		if (!stopOnce.compareAndSet(false, true)) {
			// A second call, made while the first is running or after it finished, returns null at
			// once.
			return null
		}
		
		/**
		 * 立刻停止新的音频写入
		 */
		started.set(false)
		
		// On the main thread the work moves to a new thread, because it waits on the audio threads
		// and writes a file. The caller then gets null, and the file arrives only through
		// listener.onSaved. On any other thread the work runs inline and returns the file.
		return if (
			Looper.myLooper() ==
			Looper.getMainLooper()
		) {
			
			/**
			 * 如果当前在主线程
			 * 切到后台线程处理
			 */
			Thread {
				doStopAndSave()
			}.start()
			
			null
			
		} else {
			
			doStopAndSave()
		}
	}
	
	/**
	 * 真正执行 stop + save
	 */
	private fun doStopAndSave(): File? {
		
		/**
		 * 停止 TRTC 回调
		 */
		try {
			
			// Detaching the listener first stops new frames. A failure here is ignored so the
			// cleanup carries on.
			trtcCloud.setAudioFrameListener(
				null
			)
			
		} catch (_: Throwable) {
		}
		
		// The handlers are copied into locals before the fields are cleared further down.
		val lh = localAudioHandler
		
		val rh = remoteAudioHandler
		
		/**
		 * 在音频线程尾部 flush
		 *
		 * 避免 push 与 release 并发
		 */
		if (lh == null && rh == null) {
			
			// With no audio threads set up, the leftover buffers are pushed directly on this
			// thread.
			flushBuffers()
			
		} else {
			
			// One count per handler that exists, so await returns once every posted flush task has
			// run.
			val latch =
				CountDownLatch(
					(if (lh != null) 1 else 0) +
							(if (rh != null) 1 else 0)
				)
			
			// This task is queued behind any frames already waiting on the local thread, so those
			// frames are written to the buffer first. The flush then pushes the full remainder on
			// the same thread that does all other local pushes.
			lh?.post {
				
				try {
					
					localSession?.let {
						
						pushBufferedSession(it)
					}
					
				} finally {
					
					// In finally so that a throwing push still releases the waiting thread.
					latch.countDown()
				}
			}
			
			rh?.post {
				
				try {
					
					remoteSessions
						.values
						.forEach {
							
							pushBufferedSession(it)
						}
					
				} finally {
					
					latch.countDown()
				}
			}
			
			try {
				
				// Waits until both flushes have run. Any work queued after them is then removed.
				latch.await()
				
			} catch (_: Throwable) {
			}
			
			try {
				
				lh?.removeCallbacksAndMessages(
					null
				)
				
			} catch (_: Throwable) {
			}
			
			try {
				
				rh?.removeCallbacksAndMessages(
					null
				)
				
			} catch (_: Throwable) {
			}
		}
		
		/**
		 * 释放 native session
		 */
		releaseSession(
			localSession
		)
		
		// Sessions are released only after both flushes have run and both queues were cleared.
		localSession = null
		
		remoteSessions
			.values
			.forEach {
				
				releaseSession(it)
			}
		
		// The map is emptied so a later start creates fresh remote sessions.
		remoteSessions.clear()
		
		/**
		 * 停止线程
		 */
		try {
			
			// quitSafely lets the loop finish messages that are already due and then ends the
			// thread. A later start replaces the ended thread with a new one.
			localAudioThread
				.quitSafely()
			
		} catch (_: Throwable) {
		}
		
		try {
			
			remoteAudioThread
				.quitSafely()
			
		} catch (_: Throwable) {
		}
		
		// With the handlers cleared, later frame callbacks skip their post.
		localAudioHandler = null
		
		remoteAudioHandler = null
		
		/**
		 * flush 未完成文本
		 */
		synchronized(transcriptLock) {
			
			// Partial text still held for a speaker is committed as if it were final. Words
			// recognised but not yet confirmed still reach the transcript, and they go through the
			// same dedup and repeat checks.
			for ((speaker, text) in
			partialMap) {
				
				if (text.isNotBlank()) {
					
					appendCommittedText(
						speaker,
						text
					)
				}
			}
			
			partialMap.clear()
			
			lastEmittedNormMap.clear()
			
			// The closing separator and end time are appended even when nothing will be saved.
			appendFinalLineBounded(
				"----------------------------------------"
			)
			
			appendFinalLineBounded(
				"结束时间: ${nowText()}"
			)
		}
		
		/**
		 * 没有内容不保存
		 */
		if (!isChange.get()) {
			
			// isChange is set only when appendCommittedText writes a speaker line. A session with
			// only header and footer lines therefore produces no file and no onSaved call.
			return null
		}
		
		/**
		 * 保存文本文件
		 */
		return try {
			
			val text =
				synchronized(transcriptLock) {
					
					finalLines.joinToString(
						"\n"
					)
				}
			
			// The lines are joined with newlines and passed with the configured prefix; naming and
			// placing the file is left to TranscriptFileHelper.
			val file =
				TranscriptFileHelper
					.saveTranscript(
						context,
						text,
						config.savePrefix
					)
			
			/**
			 * 回调保存结果
			 */
			listener.onSaved(
				file
			)
			
			// onSaved is called on the thread running this method; it is not posted to the main
			// thread like the other callbacks.
			file
			
		} catch (t: Throwable) {
			
			// A failed save is reported and returns null, and the transcript lines stay in memory.
			postError(
				"save transcript failed: ${t.message}"
			)
			
			null
		}
	}
	
	/**
	 * flush 本地 + 远端 buffer
	 */
	private fun flushBuffers() {
		
		// Each push has its own try, so a failure in one session does not stop the others from
		// being flushed.
		localSession?.let {
			
			try {
				
				pushBufferedSession(
					it
				)
				
			} catch (_: Throwable) {
			}
		}
		
		remoteSessions
			.values
			.forEach {
				
				try {
					
					pushBufferedSession(
						it
					)
					
				} catch (_: Throwable) {
				}
			}
	}
	
	/**
	 * 将 buffer 中剩余音频推送给 Whisper
	 */
	private fun pushBufferedSession(
		s: WhisperSession
	) {
		
		if (s.buffer.size() <= 0) {
			return
		}
		
		// Falls back to 16000 Hz and one channel when no positive format was recorded.
		val sr =
			if (s.lastSampleRate > 0)
				s.lastSampleRate
			else
				16000
		
		val ch =
			if (s.lastChannels > 0)
				s.lastChannels
			else
				1
		
		val pcm = s.buffer.toByteArray()
		
		WhisperNativeBridge.pushAudioFrame(
			s.handle,
			pcm,
			sr,
			ch
		)
		
		// The reset comes after the push, so if the push throws, the bytes stay in the buffer.
		s.buffer.reset()
	}
	
	// -----------------------------------------------------------------
	// 文本处理
	// -----------------------------------------------------------------
	
	private fun normalizeRealtimeText(
		text: String
	): String {
		
		// Line breaks and runs of whitespace become single spaces, so "a\n\n b" becomes "a b".
		val compact =
			text
				.replace("\r", " ")
				.replace("\n", " ")
				.replace(
					Regex("\\s+"),
					" "
				)
				.trim()
		
		// Traditional characters are mapped to simplified ones, so the same speech compares equal
		// across callbacks. Runs are then cut to two characters. Three or more identical CJK
		// characters, such as 好好好好, become 好好, while a Latin letter needs four or more in a row,
		// so sooooo becomes soo and sooo stays as it is.
		val simplified =
			synchronized(
				toSimplifiedLock
			) {
				
				toSimplified.transliterate(
					compact
				)
			}
		
		/**
		 * 中文连续重复压缩
		 */
		val cjkCollapsed =
			simplified.replace(
				Regex(
					"([\\u4e00-\\u9fff])\\1{2,}"
				),
				"$1$1"
			)
		
		/**
		 * 英文连续重复压缩
		 */
		return cjkCollapsed.replace(
			Regex(
				"([a-zA-Z])\\1{3,}"
			),
			"$1$1"
		)
	}
	
	/**
	 * Appends one transcript line and keeps the list at no more than maxFinalLines. Every call
	 * site holds transcriptLock.
	 */
	private fun appendFinalLineBounded(
		line: String
	) {
		
		finalLines.add(
			line
		)
		
		if (
			finalLines.size >
			maxFinalLines
		) {
			
			/**
			 * 保留会话头部的三行信息
			 */
			val anchor =
				3.coerceAtMost(
					finalLines.lastIndex
				)
			
			// At 601 lines, anchor is min(3, 600) = 3. Index 3 is the oldest line after the
			// session id, start time and separator, so that line is removed and the count returns
			// to 600.
			finalLines.removeAt(
				anchor
			)
		}
	}
	
	/**
	 * 用于检测 Whisper 幻觉重复
	 *
	 * 例：
	 *
	 * 我爱你我爱你我爱你我爱你
	 */
	private fun compactForRepeatDetect(
		text: String
	): String {
		
		// Lowercases the text and removes everything except letters and digits, so "Hi, hi!"
		// becomes "hihi" and punctuation cannot break up a repeat.
		return text
			.lowercase(
				Locale.getDefault()
			)
			.replace(
				Regex(
					"[^\\p{L}\\p{Nd}\\u4e00-\\u9fff]+"
				),
				""
			)
	}
	
	/**
	 * 幻觉重复检测
	 *
	 * 用于识别 Whisper 在静音或噪声下
	 * 容易产生的重复短语
	 *
	 * 典型场景：
	 *
	 * 1. 噪音导致的重复文本
	 * 2. 模型输出短句循环
	 * 3. Whisper 在空白段 hallucination
	 *
	 * 算法包含五个阶段：
	 * - 极短文本过滤
	 * - 中文短语重复检测
	 * - 英文字符重复检测
	 * - 字符块重复检测
	 * - 分句重复检测
	 */
	private fun isHallucinatedRepeat(
		text: String
	): Boolean {
		
		// ---------------------------------------------
		// 第一阶段：长度过滤
		// ---------------------------------------------
		
		/**
		 * 文本长度小于 16
		 *
		 * 直接不做重复检测
		 *
		 * 原因：
		 * 短文本误判率很高
		 */
		if (text.length < 16) {
			return false
		}
		
		/**
		 * 对文本做紧凑归一化
		 *
		 * 处理：
		 * 空格
		 * 标点
		 * 分隔符
		 */
		val compact =
			compactForRepeatDetect(text)
		
		/**
		 * 同样要求
		 * compact 后长度 >= 16
		 */
		if (compact.length < 16) {
			return false
		}
		
		// ---------------------------------------------
		// 第二阶段：中文短语重复检测
		// ---------------------------------------------
		
		/**
		 * 正则：
		 *
		 * 捕获连续短语
		 *
		 * [\u4e00-\u9fff]{2,4}
		 *
		 * 表示：
		 * 中文词长度 2 - 4
		 *
		 * \1
		 *
		 * 表示：
		 * 与第一个捕获组完全相同
		 *
		 * {5,}
		 *
		 * 表示：
		 * 至少重复 5 次
		 *
		 * 例子：
		 *
		 * 我来我来我来我来我来我来
		 *
		 * 命中
		 */
		if (
			Regex(
				"([\\u4e00-\\u9fff]{2,4})\\1{5,}"
			).containsMatchIn(
				compact
			)
		) {
			return true
		}
		
		// ---------------------------------------------
		// 第三阶段：英文字符重复检测
		// ---------------------------------------------
		
		/**
		 * 检测无意义字符重复
		 *
		 * 例如：
		 *
		 * aaaaaaaaaa
		 */
		if (
			Regex(
				"([a-z]{1,3})\\1{8,}"
			).containsMatchIn(
				compact
			)
		) {
			// Needs a Latin unit of one to three letters appearing nine or more times in a row,
			// for example "ha" nine times. CJK text never matches this pattern.
			return true
		}
		
		// ---------------------------------------------
		// 第四阶段：字符块重复检测
		// ---------------------------------------------
		
		/**
		 * chunkSize 表示
		 *
		 * 每个重复块长度
		 *
		 * 范围：
		 *
		 * 2 -> 6
		 *
		 * 循环原因：
		 *
		 * 重复块长度可能不同
		 */
		for (chunkSize in 2..6) {
			
			/**
			 * 至少需要 6 个块
			 *
			 * 才判定重复
			 */
			if (
				compact.length <
				chunkSize * 6
			) {
				// A block size whose six repeats would not fit is skipped. With 20 characters,
				// sizes 2 and 3 are tried, but size 4 would need 24.
				continue
			}
			
			/**
			 * 取出基准块
			 *
			 * 例：
			 *
			 * compact = 我来我来我来
			 *
			 * 若 chunkSize = 2
			 *
			 * base = 我来
			 */
			val base =
				compact.substring(
					0,
					chunkSize
				)
			
			// The scan stops at the first block that differs. Since base is the first block, the
			// count is always at least 1.
			var cursor = 0
			
			var repeatChunkCount = 0
			
			/**
			 * 扫描整个字符串
			 *
			 * 查找：
			 *
			 * 连续重复 base
			 */
			while (
				cursor + chunkSize <=
				compact.length
			) {
				
				val chunk =
					compact.substring(
						cursor,
						cursor + chunkSize
					)
				
				/**
				 * 如果完全相同
				 *
				 * 累计重复
				 */
				if (chunk == base) {
					
					repeatChunkCount++
					
					cursor += chunkSize
					
					continue
				}
				
				/**
				 * 出现断开
				 *
				 * 结束扫描
				 */
				break
			}
			
			/**
			 * 重复块数量 >= 6
			 *
			 * 且覆盖率 >= 90%
			 *
			 * 判定为幻觉
			 */
			if (
				repeatChunkCount >= 6 &&
				cursor >=
				compact.length * 9 / 10
			) {
				// Example: "abcd" six times is 24 characters. Stages two and three miss it, but
				// chunk size 4 counts 6 blocks, and cursor 24 reaches 24*9/10 = 21, so the text is
				// flagged. Integer division rounds the 90% mark down.
				return true
			}
		}
		
		// ---------------------------------------------
		// 第五阶段：分句重复检测
		// ---------------------------------------------
		
		/**
		 * 按分隔符切割句子
		 *
		 * 例：
		 *
		 * 你好，你好。你好!
		 *
		 * 切成
		 *
		 * [你好 你好 你好]
		 */
		val phrases =
			text
				.split(
					Regex(
						"[，,。.!！?？、\\s]+"
					)
				)
				.filter {
					// Blank pieces from leading or trailing separators are dropped. The caller
					// passes text with whitespace already removed, so on that path only
					// punctuation splits phrases.
					it.isNotBlank()
				}
		
		/**
		 * 句子数 >= 10
		 *
		 * 且最后 20 条只有 1~2 种内容
		 *
		 * 判定为重复幻觉
		 */
		if (
			phrases.size >= 10 &&
			phrases
				.takeLast(20)
				.toSet()
				.size <= 2
		) {
			// Example: "好的，谢谢，" written five times gives ten phrases with two distinct values, so
			// it is flagged.
			return true
		}
		
		return false
	}
	
	/**
	 * Turns the latest full text of a speaker into just its new part and appends that as a
	 * timestamped line. committedMap keeps the speaker's previous full text, and
	 * lastEmittedNormMap keeps the last written delta without whitespace. Called with
	 * transcriptLock held.
	 */
	private fun appendCommittedText(
		speaker: String,
		latestText: String
	) {
		
		val old =
			committedMap[speaker] ?: ""
		
		if (
			latestText.isBlank()
		) {
			return
		}
		
		/**
		 * 去重
		 */
		val currentNorm =
			latestText.replace(
				Regex(
					"\\s+"
				),
				""
			).trim()
		
		val lastNorm =
			lastEmittedNormMap[speaker] ?: ""
		
		// Text equal to the last written delta, ignoring whitespace, writes nothing but still
		// becomes the new baseline.
		if (
			currentNorm.isNotBlank() &&
			currentNorm == lastNorm
		) {
			
			committedMap[speaker] =
				latestText
			
			return
		}
		
		/**
		 * 提取增量
		 */
		val incremental =
			if (old.isBlank()) {
				
				latestText
				
			} else {
				
				when {
					
					// Growth case: old is 今天天气 and latest is 今天天气很好, so the delta is 很好.
					latestText.startsWith(
						old
					) -> {
						
						latestText.substring(
							old.length
						)
					}
					
					// The latest text is a prefix of what was already committed, so there is
					// nothing new to write.
					old.startsWith(
						latestText
					) -> {
						
						""
					}
					
					else -> {
						
						// Otherwise the code finds the longest suffix of old that is also a prefix
						// of latest, trying lengths from the shorter length down to 1. For old
						// 天气很好 and latest 很好我们走, lengths 4 and 3 fail and 2 matches 很好, so the
						// delta is 我们走. With no overlap, the whole latest text counts as new.
						var overlap =
							minOf(
								old.length,
								latestText.length
							)
						
						while (
							overlap >= 1 &&
							!old.regionMatches(
								old.length - overlap,
								latestText,
								0,
								overlap
							)
						) {
							
							overlap--
						}
						
						val startIndex =
							if (overlap >= 1)
								overlap
							else
								0
						
						latestText.substring(
							startIndex
						)
					}
				}
			}
		
		// The trimmed delta becomes the line text; its whitespace-free form is used for the checks
		// and for dedup.
		val delta =
			incremental.trim()
		
		if (delta.isNotBlank()) {
			
			val normalizedDelta =
				delta.replace(
					Regex(
						"\\s+"
					),
					""
				).trim()
			
			/**
			 * 幻觉检测
			 */
			if (
				isHallucinatedRepeat(
					normalizedDelta
				)
			) {
				
				// A hallucinated delta is not written, but the baseline still moves, so the same
				// repeat is not treated as new text again.
				committedMap[speaker] =
					latestText
				
				return
			}
			
			/**
			 * 写入最终文本
			 */
			if (
				normalizedDelta.isNotBlank() &&
				normalizedDelta != lastNorm
			) {
				
				// Marks that at least one speaker line was written, which is what allows stop to
				// save a file.
				isChange.set(true)
				appendFinalLineBounded(
					"[${timeOnly()}][$speaker] $delta"
				)
				
				lastEmittedNormMap[speaker] =
					normalizedDelta
			}
		}
		
		// The full latest text always becomes the baseline for the next call, whether or not a
		// line was written.
		committedMap[speaker] =
			latestText
	}
	
	// -----------------------------------------------------------------
	// native session
	// -----------------------------------------------------------------
	
	private fun createSession(
		speaker: String
	): WhisperSession {
		
		// The callbacks capture speaker, so each native session reports into its own entries of
		// partialMap and committedMap.
		val callback =
			object :
				WhisperNativeBridge.Callback {
				
				/**
				 * native partial 回调
				 */
				override fun onPartialText(
					text: String
				) {
					
					if (
						!acceptCallbacks.get()
					) {
						return
					}
					
					val clean =
						normalizeRealtimeText(
							text
						)
					
					synchronized(
						transcriptLock
					) {
						
						// Partial text replaces the speaker's previous partial. Blank text removes
						// it, so buildRealtimeText stops showing a line for that speaker.
						if (
							clean.isBlank()
						) {
							
							partialMap.remove(
								speaker
							)
							
						} else {
							
							partialMap[speaker] =
								clean
						}
					}
					
					dispatchRealtime()
				}
				
				/**
				 * native final 回调
				 */
				override fun onFinalText(
					text: String
				) {
					
					if (
						!acceptCallbacks.get()
					) {
						return
					}
					
					val clean =
						normalizeRealtimeText(
							text
						)
					
					if (
						clean.isBlank()
					) {
						return
					}
					
					// The commit and the removal of the partial happen in one locked block, so a
					// reader never sees the same words both as a confirmed line and as pending
					// text.
					synchronized(
						transcriptLock
					) {
						
						appendCommittedText(
							speaker,
							clean
						)
						
						partialMap.remove(
							speaker
						)
					}
					
					dispatchRealtime()
				}
				
				/**
				 * native 错误
				 */
				override fun onError(
					msg: String
				) {
					
					postError(
						"[$speaker] $msg"
					)
				}
			}
		
		val handle =
			WhisperNativeBridge.init(
				modelPath,
				config.language,
				config.translate,
				callback
			)
		
		// A zero handle counts as a failed init. The exception reaches the catch in start or the
		// one in the remote frame path.
		if (handle == 0L) {
			
			throw IllegalStateException(
				"whisper init failed for $speaker"
			)
		}
		
		// Realtime processing starts only after init succeeded. stepMs, windowMs and keepMs are
		// passed on unchanged.
		WhisperNativeBridge
			.startRealtime(
				handle,
				config.stepMs,
				config.windowMs,
				config.keepMs
			)
		
		return WhisperSession(
			handle = handle
		)
	}
	
	private fun getOrCreateRemoteSession(
		userId: String
	): WhisperSession {
		
		// Lookup and insert are separate steps; the only caller runs on the single remote audio
		// thread.
		return remoteSessions[userId]
			?: createSession(
				userId
			).also {
				
				remoteSessions[
						userId
				] = it
			}
	}
	
	/**
	 * Stops realtime processing, then releases the handle. Each step swallows its own errors, so
	 * the second step and the remaining sessions still run.
	 */
	private fun releaseSession(
		s: WhisperSession?
	) {
		
		if (s == null) return
		
		try {
			
			WhisperNativeBridge
				.stopRealtime(
					s.handle
				)
			
		} catch (_: Throwable) {
		}
		
		try {
			
			WhisperNativeBridge
				.release(
					s.handle
				)
			
		} catch (_: Throwable) {
		}
	}
	
	// -----------------------------------------------------------------
	// UI 文本构建
	// -----------------------------------------------------------------
	
	fun getRealtimeText(): String {
		
		// Builds fresh text under the lock on the calling thread, without going through the
		// throttle.
		return buildRealtimeText()
	}
	
	private fun buildRealtimeText(): String {
		
		return synchronized(
			transcriptLock
		) {
			
			val sb = StringBuilder()
			
			/**
			 * 最多显示最近 80 条
			 */
			val visibleLines =
				if (
					finalLines.size > 80
				) {
					
					// Only the newest 80 lines are shown, so the header lines drop out of view
					// once there are more than 80 lines. The saved file still holds every kept
					// line.
					finalLines.takeLast(
						80
					)
					
				} else {
					
					finalLines
				}
			
			visibleLines.forEach {
				
				sb.append(it)
				
				sb.append('\n')
			}
			
			/**
			 * 追加 partial
			 */
			partialMap.forEach {
				
				(speaker, value) ->
				
				if (
					value.isNotBlank()
				) {
					
					// Partial lines carry the current clock time, so the built text can change
					// every second while any partial is shown.
					sb.append(
						"[${timeOnly()}][$speaker][识别中] "
					)
					
					sb.append(
						value
					)
					
					sb.append(
						'\n'
					)
				}
			}
			
			sb.toString().trim()
		}
	}
	
	/**
	 * UI 文本统一出口
	 */
	private fun dispatchRealtime() {
		
		// The text is built before realtimeDispatchLock is taken; only transcriptLock is held
		// while building.
		val text =
			buildRealtimeText()
		
		val now =
			System.currentTimeMillis()
		
		synchronized(
			realtimeDispatchLock
		) {
			
			/**
			 * 内容没有变化不回调
			 */
			if (
				text == lastRealtimeText
			) {
				return
			}
			
			// Example: text is sent at t=0, and new text at t=10 gives elapsed 10, below 30, so it
			// waits as pending with a 20 ms delay. Text at t=20 replaces the pending one without a
			// second post, and at t=30 the delayed task sends the t=20 text. The result is at most
			// one main-thread callback per 30 ms, always carrying the newest text.
			val elapsed =
				now -
						lastRealtimeDispatchMs
			
			/**
			 * 达到最小间隔立即发送
			 */
			if (
				elapsed >=
				realtimeMinIntervalMs &&
				!pendingRealtimePosted
			) {
				
				// Updated before the post, so repeats of this text are filtered at once.
				lastRealtimeText = text
				
				lastRealtimeDispatchMs = now
				
				mainHandler.post {
					
					
					listener.onRealtimeText(
						text
					)
				}
				
				return
			}
			
			/**
			 * 否则放入 pending
			 */
			pendingRealtimeText = text
			
			if (
				pendingRealtimePosted
			) {
				return
			}
			
			pendingRealtimePosted =
				true
			
			val delay =
				(realtimeMinIntervalMs - elapsed)
					.coerceAtLeast(
						0L
					)
			
			mainHandler.postDelayed({
				
				// The pending text is taken and cleared under the lock. The listener is called
				// after the lock is released, on the main thread where this runnable runs.
				val latest =
					synchronized(
						realtimeDispatchLock
					) {
						
						pendingRealtimePosted =
							false
						
						val pending =
							pendingRealtimeText
								?: return@postDelayed
						
						pendingRealtimeText =
							null
						
						/**
						 * 再次比较
						 */
						if (
							pending ==
							lastRealtimeText
						) {
							// Text that another path has already sent is not sent twice.
							return@postDelayed
						}
						
						lastRealtimeText =
							pending
						
						lastRealtimeDispatchMs =
							System.currentTimeMillis()
						
						pending
					}
				
				
				listener.onRealtimeText(
					latest
				)
				
			}, delay)
		}
	}
	
	private fun postError(
		msg: String
	) {
		
		// The listener gets errors on the main thread, while the log is written on the calling
		// thread.
		mainHandler.post {
			
			listener.onError(
				msg
			)
		}
		
		TxWriteLogSDCard.writeLog(
			"音频转文字",
			"转译发生错误：${msg}"
		)
	}
	
	/**
	 * A new SimpleDateFormat per call means no formatter instance is shared between the threads
	 * that call these helpers; the class keeps mutable state of its own.
	 */
	private fun nowText(): String {
		
		return SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss",
			Locale.getDefault()
		).format(Date())
	}
	
	private fun timeOnly(): String {
		
		return SimpleDateFormat(
			"HH:mm:ss",
			Locale.getDefault()
		).format(Date())
	}
	
	private fun buildSessionId():
			String {
		
		return SimpleDateFormat(
			"yyyyMMdd_HHmmss",
			Locale.getDefault()
		).format(Date())
	}
	
	// -----------------------------------------------------------------
	// data
	// -----------------------------------------------------------------
	
	data class Config(
		
		val assetModelName: String =
			"ggml-tiny-q8_0.bin",
		
		val language: String = "zh",
		
		val translate: Boolean =
			false,
		
		val stepMs: Int = 200,
		
		val windowMs: Int = 8000,
		
		val keepMs: Int = 800,
		
		val savePrefix: String =
			"call_transcript",
		
		val transcribeLocal: Boolean =
			true,
		
		val transcribeRemote: Boolean =
			true,
		
		/**
		 * PCM chunk 达到多少 bytes
		 * 才向 Whisper 提交
		 */
		val chunkBytes: Int = 3200
	)
	
	/**
	 * One per speaker: the native handle, the bytes not yet pushed, and the last format seen.
	 * Apart from the flushBuffers fallback, the buffer is written only on that speaker's audio
	 * thread.
	 */
	private data class WhisperSession(
		
		val handle: Long,
		
		val buffer: ByteArrayOutputStream =
			ByteArrayOutputStream(),
		
		var lastSampleRate: Int = 16000,
		
		var lastChannels: Int = 1
	)
	
	/**
	 * onRealtimeText and onError arrive on the main thread; onSaved arrives on whichever thread
	 * ran the save.
	 */
	interface Listener {
		
		fun onRealtimeText(text: String)
		
		fun onError(msg: String)
		
		fun onSaved(file: File?)
	}
}
