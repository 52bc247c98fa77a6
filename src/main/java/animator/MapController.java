/*
 * Drives a map view's camera, user-location icon and map layers, turning immediate or animated
 * requests into camera state that is pushed to the map once per frame. Immediate setters write to
 * the CameraController and set redrawNeeded. Animated setters enqueue an animation whose listener
 * calls the same setter with animated false on every step, while holding mapLock. Camera moves go
 * to the AnimationQueue; user-location groups, center-offset and max-tilt tweens and overlay
 * animations go to the AnimationManager, and each is cancelled only through its own cancel method.
 * updateFrame advances both, then, if a redraw was requested, hands the camera to the NavMapView
 * and posts a state snapshot to the main thread.
 */
package animator;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.NTMapOptions;
import com.sysazo.components.map3.render.manager.annotation.NTMapAnnotationManager;
import com.sysazo.components.map3.render.manager.annotationalongline.NTAnnotationAlongLineManager;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition;
import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecCondition;
import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecManager;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringCondition;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringManager;
import com.sysazo.components.map3.render.manager.rainfall.NTRainfallManager;
import com.sysazo.components.map3.render.manager.rainfallgardation.NTRainfallGradationManager;
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonCondition;
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonManager;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import animator.MapFacade.MapAnimationListener;
import animator.MapFacade.MapGestureListener;
import animator.MapFacade.MapModeListener;
import animator.MapFacade.MapMoveListener;
import animator.MapFacade.MapScrollListener;
import animator.MapFacade.MapSpotLetteringListener;
import app.map.overlay.DistanceValue;
import app.map.overlay.LocatedPoint;
import app.map.overlay.LocationSpec;
import app.map.overlay.Motion;
import app.map.overlay.OverlayOptions;
import app.map.guide.RouteGuideArrow;
import app.map.MapCallback;
import app.map.NavMapView;
import app.map.ViewportCalculator;
import animation.Animation;
import animation.AnimationConfig;
import animation.AnimationConfig.InterpolatorType;
import animation.AnimationGroup;
import animation.AnimationManager;
import animation.AnimationQueue;
import animation.AnimationType;
import animation.DoubleAnimation;
import animation.LocationAnimation;
import animation.OffsetAnimation;
import animation.PointAnimation;
import animation.AnimationFactory;
import camera.CameraController;
import camera.TrackingController;
import map.MapViewController;
import map.route.RouteOverlay;
import map.sky.SkySizes;
import navi.map.track.TrackOverlay;
import scalebar.ScaleBar;
import callout.TrafficTypes;
import callout.TrafficTypes.Alignment;
import callout.TrafficTypes.CoverThickness;
import callout.TrafficTypes.DayNightMode;
import callout.TrafficTypes.MapMode;
import callout.TrafficTypes.MapTheme;
import callout.TrafficTypes.StepMode;
import callout.TrafficTypes.FollowMode;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class MapController {
	/**
	 * Kept for building the temporary ViewportCalculator in panMapToLocation; it is also passed to
	 * the camera and tracking controllers in the constructor.
	 */
	private Context context;
	
    /**
     * Runnables posted here run on the main thread whatever thread called in, so mode-change and
     * map-move listeners are reached there; destroy drops any that are still pending.
     */
    private final Handler handler;                    // 메인 스레드 핸들러
    private final MapViewController mapView;
    
    /**
     * Camera animations for heading, zoom, tilt, bearing, center point, center location and
     * combined motions. cancelAnimations clears all of them, and updateUserLocation cancels
     * MAP_LOCATION and MAP_DIRECTION entries by type.
     */
    private final AnimationQueue animator;            // 카메라 애니메이션
    /**
     * Holds the user-location camera and icon groups, center-offset and max-tilt tweens, and
     * animations added through the map callback's addOverlay; cancelAnimation(type) acts only on
     * this one.
     */
    private final AnimationManager updateScheduler;      // 사용자 위치, 센터 오프셋 애니메이션
    
    private final CameraController cameraController;      // 카메라 제어 모듈
    private final TrackingController trackingController;   // 사용자 제어 모듈

    /**
     * Captured once in the constructor; setRainfallDetail does nothing when the host had no
     * rainfall manager at that point.
     */
    private final NTRainfallManager rainfallManager;   // 강우량 제어
    
    /**
     * Owns the layers and managers that most setters forward to; updateFrame passes it the camera
     * whenever a redraw was requested.
     */
    private final NavMapView mapHost;

    /**
     * Set by every immediate camera setter, by layer visibility changes and by the map callback's
     * refresh; updateFrame reads it and clears it once per frame.
     */
    private boolean redrawNeeded;   // 다음 프레임에서 카메라를 다시 반영할지 여부
    private int viewPaddingLeft, viewPaddingBottom;   // 마지막으로 설정된 좌측, 하단 여백
    /**
     * Receives a Motion snapshot after each frame in which the camera was pushed; read once per
     * frame by updateFrame.
     */
    private MapFacade.MapMoveListener mapStateListener;
    /**
     * Notified with the new mode after setTrackingMode changes it; set through
     * setTrackingModeListener and read when the posted runnable runs.
     */
    private MapFacade.MapModeListener moveEndListener;
    
    /**
     * Wires the map callbacks first, then builds the camera, tracking and animation helpers, then
     * applies the options through the public setters, and finally seeds the tracking mode and the
     * initial user spec.
     */
    public MapController(Context context, NTMapOptions options, MapViewController mapFrame, NavMapView mapHost) {
        this.context = context;
    	handler = new Handler(Looper.getMainLooper());
        mapView = mapFrame;
        this.mapHost = mapHost;

        // blank 리소스 설정
        if(options.getBlankTileResId() != -1) {
            mapHost.setTileBitmapLayerType(options.getBlankTileResId());
        }
        
        // set map callback
        mapHost.setMapListener(new MapCallback() {
			@Override
			public void refresh() {
				// Lets the map host ask for the camera to be pushed again on the next updateFrame.
				redrawNeeded = true;
			}

			@Override
			public boolean hitTest(float x, float y) {
				// A point counts as on the map only inside [0, width) by [0, height) and outside
				// the sky rectangle; on a view 1080 wide, x = 1080 is rejected while x = 1079.5
				// passes unless it lies in the sky.
				return !(x < 0 || getViewWidth() <= x ||
						 y < 0 || getViewHeight() <= y || 
						 isInSkyArea(x, y));
			}
			
			@Override
			public NTGeoLocation screenToGeo(PointF point) {
				return screenToWorld(point);
			}

			@Override
			public PointF screenToView(PointF point) {
				return clientToGround2(point);
			}

			@Override
			public void addOverlay(Animation anim) {
				// Overlay animations run on updateScheduler, so cancelAnimation(type) can stop
				// them but cancelAnimations cannot.
				updateScheduler.add(anim);
			}

			@Override
			public PointF toScreenPoint(NTGeoLocation location) {
				return worldToScreen(location);
			}

			@Override
			public NTGeoLocation getCenter() {
				// Reports the tracked user location from the spec, not the camera center that this
				// class's own getCenter returns.
				return trackingController.getSpec().getLocation();
			}

			@Override
			public float getMinZoomLevel() {
				return cameraController.getMinZoom();
			}

			@Override
			public float getMaxZoomLevel() {
				return cameraController.getMaxZoom();
			}

			@Override
			public int scaleToZoom(float scale) {
				return cameraController.scaleToZoomLevel(scale);
			}

			@Override
			public int zoomToScale(float zoom) {
				return cameraController.zoomToScaleLevel(zoom);
			}

			@Override
			public int toZoomLevel(int zoom) {
				return cameraController.indexToZoom(zoom);
			}

			@Override
			public void applyStyle(DayNightMode mode, MapMode pattern) {
                handler.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
        
        // 각 드로잉 범위를 결정하는 카메라
        cameraController = new CameraController(context, options);
        
        // 사용자 상태 정보 관리
        trackingController = new TrackingController(context);
        
        // 애니메이션 관리
        animator = new AnimationQueue();
        updateScheduler = new AnimationManager();
        
        // 강우량 정보
        rainfallManager = mapHost.getMapLayerController().getRainfallManager();
        setMapLocalMode(options.getMapLocalMode());
        setAnnotationLocalMode(options.getAnnotationLocalMode());
        setMapDrawPriority(options.getMapDrawPriority());
        setWorldwideMap(options.isEnableWorldwideMap());
        
        setExternalCharTypeface(options.getExternalCharTypeface());
        setPaletteResolutionScale(options.getPaletteResolutionScale());
        setPalette(options.getPaletteType(), options.getDayNightMode());
        setPaletteRefreshStyle2(options.getPaletteRefreshStyle());
        setSkyCondition(options.getSkyCondition());
        setSnowCoverResources(options.getSnowCoverResources());
        
        setScaleVisible(options.isScaleVisible());
        setBuildingVisible(options.isBuildingVisible());
        setIndoorVisible(options.isIndoorVisible());
        setRoadVisible(options.isRoadVisible());
        setRainfallDetail(options.rainfallIsDetail());
        setRainfallGradationDetail(options.rainfallIsDetail());
        setScaleGravity(options.getScaleGravity());
        setScaleOffset(options.getScaleOffset());
        
        setDashIntervals(options.getAdjustableDashIntervals());
        
        // The custom palette is set only for a non-empty name, so a null or empty name keeps the
        // palette chosen by setPalette above.
        if(!TextUtils.isEmpty(options.getCustomPaletteName())) {
            setCustomPalette(options.getCustomPaletteName());
        }

        // user location mode
        trackingController.setMode(options.getTrackingMode());
        // The initial user spec carries only the options' center location, so the callback's
        // getCenter reports that point until updateUserLocation stores a new spec.
        LocationSpec spec =
            LocationSpec.newBuilder().setLocation(options.getCenterLocation()).build();
        trackingController.setSpec(spec);
        
        // Forces the first updateFrame to push the camera even when none of the setters above
        // asked for it.
        redrawNeeded = true;
    }

    // ------------------------------------------------------------------------------------
    // InputManager
    // ------------------------------------------------------------------------------------

	public void setHeading(float zenith, boolean animated, MapAnimationListener listener) {
        // The immediate path writes the heading and flags a redraw; the animated path reaches this
        // same branch on every frame through headingListener.
        if (!animated) {
            cameraController.setHeading(zenith);
            redrawNeeded = true;
        }
        else {
            AnimationConfig config =
                new AnimationConfig(500, InterpolatorType.IN_OUT);
            
            float angle = cameraController.getHeading();

            // 차이가 180도 이상인 경우, 짧은 방향으로 회전하도록 보정
            if (angle > zenith) {
            	// Example: current 350, target 10. The gap 340 exceeds 180, so the target becomes
            	// 370 and the tween covers 20 degrees. From 10 to 350 the start becomes 370
            	// instead. Values handed to the camera can therefore lie above 360.
            	if (angle - zenith > 180) {
            		zenith += 360;
            	}
            }
            else {
            	if (zenith - angle > 180) {
            		angle += 360;
            	}
            }
            
            // The heading tween runs in the camera queue as MAP_POLAR, and the caller's listener
            // is attached to the animation itself.
            Animation animation = AnimationFactory.createValueAnimation(angle, zenith, config, headingListener, listener);
            animation.setType(AnimationType.MAP_POLAR);
            animator.add(animation);
        }
    }
	
	public void setDashIntervals(float[] dashIntervalArray) {
        mapHost.getMapLayerController().getMapTileManager().setAdjustableDashIntervals(dashIntervalArray);
    }

	/**
	 * The immediate zoom either keeps the screen center or, given a point, keeps that point at the
	 * same ground pixel. The animated form replays the immediate one with the same point on every
	 * frame.
	 */
	public void setZoom(float level, LocatedPoint point, boolean animated,
			MapAnimationListener listener) {
        if (!animated) {
        	if (point == null) {
                cameraController.setZoom(level);
        	} else {
                // 지정 지점이 화면상 같은 위치에 남도록 중심을 보정
                NTNvCamera camera = cameraController.getCamera();
                
                NTGeoLocation location = point.getLocation();
                // The point's ground pixel is taken before the zoom change and converted back to
                // world coordinates afterwards. The center is then shifted by how far that world
                // position drifted, so the point stays put on screen. Example: if the pixel now
                // shows a world x 40 units east of the point, the center moves 40 units west. Both
                // conversions truncate to int.
                PointF posBefore = camera.worldToGround(location);
                
            	cameraController.setZoom(level);
        		
        		Point posAfter = camera.groundToWorld((int)posBefore.x, (int)posBefore.y);
        		Point target = camera.getLocation();
        		
        		// NTGeoLocation is built latitude first, as in panMapToLocation, so the y
        		// components form the first argument.
        		NTGeoLocation location2 =
                    new NTGeoLocation(target.y - posAfter.y + location.y, target.x - posAfter.x + location.x);
        		cameraController.setCenter(location2);
        	}
        	this.redrawNeeded = true;
        } 
        else {
        	// 지속시간 최소 보정
            int duration = (int)(Math.abs(getZoomValue() - level) * 60);
            if (duration < 367) {
            	duration = 367;
            }
        	
            AnimationConfig config =
                new AnimationConfig(duration, InterpolatorType.IN_OUT);
            
            // Captured so the per-frame listener can reapply the same anchor point on every step.
            final LocatedPoint p = point;
            Animation animation = AnimationFactory.createValueAnimation(
            	cameraController.getZoomValue(), level, config, 
			    new DoubleAnimation.DoubleListener() {
			        @Override
			        public void onUpdate(double value) {
			        	// Each step takes mapLock and reruns the immediate form with the same
			        	// anchor, so every frame corrects the center from the camera as it is at
			        	// that moment.
			        	lockUpdate();
			        	float level = (float) value;
                        setZoom(level, p, false, null);
			        	unlockUpdate();
			        }
			    },
			    listener);
            
            animation.setType(AnimationType.MAP_ZOOM);
            animator.add(animation);
        }
    }
    
	public void zoomByScale(LocatedPoint point, float ratio) {
    	// Adds log2(ratio) to the zoom value: ratio 2 zooms in one level, 0.5 out one level and 1
    	// leaves it unchanged. ratio must be positive; 0 yields negative infinity and a negative
    	// ratio yields NaN.
    	float level = (float)(Math.log(Math.pow(2, cameraController.getZoomValue()) * ratio) / Math.log(2));
        setZoom(level, point, false, null);
    }
    
	/**
	 * The immediate tilt writes the camera directly; the animated form tweens over 500 ms from the
	 * current tilt in the camera queue as MAP_TILT and lands here through tiltListener on each
	 * frame.
	 */
	public void setTilt(float angle, boolean animated, MapAnimationListener listener) {
        if (!animated) {
        	cameraController.setTilt(angle);
        	redrawNeeded = true;
        }
        else {
            AnimationConfig config =
                new AnimationConfig(500, InterpolatorType.IN_OUT);
            Animation animation =
                AnimationFactory.createValueAnimation(cameraController.getTilt(), angle, config, tiltListener, listener);
            animation.setType(AnimationType.MAP_TILT);
            animator.add(animation);
        }
    }

    public float getViewScale() {
    	return cameraController.getViewScale();
    }
    
	public void setDistanceScale(float scale, boolean animated, MapAnimationListener listener) { 
    	// The scale is turned into a zoom level with zoomForScale and handed to setZoom with no
    	// anchor point, so the screen center stays fixed.
    	float level = cameraController.zoomForScale(scale);
    	setZoom(level, null, animated, listener);
    }
    
	public void setCenterPoint(float pointX, float pointY, boolean animated, MapAnimationListener listener) { 
        // Animated panning is a 500 ms linear offset tween toward (pointX, pointY) in the camera
        // queue; each step re-enters this method with animation off through panListener.
        if (!animated) {
            cameraController.setCenterPoint(new PointF(pointX, pointY));
            redrawNeeded = true;
        }
        else {
            AnimationConfig config =
                new AnimationConfig(500, InterpolatorType.LINEAR);
            Animation animation =
                AnimationFactory.createOffsetAnimation(pointX, pointY, config, panListener, listener);
            animation.setType(AnimationType.MAP_LOCATION);
            animator.add(animation);
        }
    }
	
	public NTGeoLocation getCenter() {
		// The camera's own center, which can differ from the tracked user location reported by the
		// map callback.
		return cameraController.getCenter();
	}
    
	public int getCenterPixelX() {
		return cameraController.getCenterPixelX();
	}
	
	public int getCenterPixelY() {
		return cameraController.getCenterPixelY();
	}
	
	/**
	 * Sets the center to the given location.
	 * 지도 화면의 중앙을 선정한 위치로 이동시킨다.
	 * 
	 * @param location
	 *            The location to center at.
	 *            중앙으로 이동시킬 위치
	 * @param isAnimated
	 *            Whether to animate the change.
	 *            애니메이션 설정
	 */
	public void moveCenter(NTGeoLocation location, boolean isAnimated,
			MapAnimationListener listener) {
        if (!isAnimated) {
            cameraController.setCenter(location);
            redrawNeeded = true;
        } 
        else {
            // The target is first passed through convertNearLocation, and the duration is chosen
            // from how far that target lies from the center on screen.
            NTNvCamera camera = cameraController.getCamera();
            
            NTGeoLocation target = camera.convertNearLocation(location);
            
            PointF from = new PointF(camera.getCenterPixelX(), camera.getCenterPixelY());
            PointF to = camera.worldToClient(target);
            
            // distance in point(screen)
            float dx = from.x - to.x, dy = from.y - to.y;
            float d = (float)Math.sqrt(dx * dx + dy * dy);
            
            // 화면 대각선 대비 이동 거리
            int r1 = (int)(d / (float)Math.sqrt(Math.pow(camera.getClientWidth(), 2) + Math.pow(camera.getClientHeight(), 2)));
            
            int duration = 3000;
            if (r1 >= 200) duration = 3000;
            else if (r1 > 100) duration = 1500;
            else if (r1 > 10) duration = 1200;
            else if (r1 > 1) duration = 667;
            else duration = 367;

            AnimationConfig config = new AnimationConfig(duration, InterpolatorType.IN_OUT);
            // Starts at the camera's current center and ends at the converted target;
            // locationListener calls moveCenter with animation off on each step.
            Animation animation = AnimationFactory.createLocationAnimation(cameraController.getCenter(), target, config, locationListener, listener);
            animation.setType(AnimationType.MAP_LOCATION);
            animator.add(animation);
        }
    }
    
	/**
	 * 화면상의 지점이 지정한 위치에 오도록 지도를 이동시킨다.
	 * 
	 * @param currViewPos 현재 지도 뷰 좌표계의 특정 위치
	 * @param destWorldPos 이동 지점 실제 좌표계의 위치
	 */
	public void panMapToLocation(PointF currViewPos, NTGeoLocation destWorldPos, boolean isAnimated, 
			MapAnimationListener listener) {
    	
		// The calculator starts from a copy of the current camera setup so candidate centers can
		// be tested without moving the real camera; it is destroyed before the result is applied.
		ViewportCalculator calculator = new ViewportCalculator(context);
		calculator.setCamera(cameraController.getCamera());

		NTGeoLocation viewWorld = screenToWorld(currViewPos);
		
		NTGeoLocation center = getCenter();
		// First estimate: shift the current center by the latitude and longitude gap between the
		// destination and the world point now under currViewPos. Example: destination latitude
		// 35.00, point under the screen position 34.90, center 35.20, so the candidate center is
		// 35.30. When delta.existValue() is false, the center is kept.
		NTGeoLocation delta = new NTGeoLocation(destWorldPos.getLatitude() - viewWorld.getLatitude(),
		                                        destWorldPos.getLongitude() - viewWorld.getLongitude());
		NTGeoLocation aa = delta.existValue() ? 
				new NTGeoLocation(center.getLatitude() + delta.getLatitude(), 
						center.getLongitude() + delta.getLongitude()) : new NTGeoLocation(center);

		calculator.setLocation(aa);
		
		// 이동한 카메라 기준으로 한 번 더 보정
		NTGeoLocation viewWorld2 = calculator.clientToWorld(currViewPos);
		// The gap is measured again with the calculator placed at the first estimate and added to
		// that center, reducing what the first estimate left over; only these two passes are made.
		NTGeoLocation centerWorld2 = calculator.getLocation();
		NTGeoLocation delta2 = new NTGeoLocation(destWorldPos.getLatitude() - viewWorld2.getLatitude(),
                destWorldPos.getLongitude() - viewWorld2.getLongitude());
		NTGeoLocation bb = delta2.existValue() ? 
				new NTGeoLocation(centerWorld2.getLatitude() + delta2.getLatitude(), 
						centerWorld2.getLongitude() + delta2.getLongitude()) : new NTGeoLocation(centerWorld2);
		
		calculator.destroy();
		
		// The final center goes through moveCenter, which picks the duration from on-screen
		// distance when isAnimated is true.
		moveCenter(bb, isAnimated, listener);
    }

    // ------------------------------------------------------------------------------------
    // Camera
    // ------------------------------------------------------------------------------------
	
	// config 가 null 이면 즉시 적용, 아니면 하나의 애니메이션 그룹으로 적용
	public void applyMotion(Motion m, AnimationConfig config, MapAnimationListener listener) {
        // A null origin means no move, and Float.MIN_VALUE marks any other field as absent; that
        // value is the smallest positive float, so a real 0 still counts as set. Offset is used as
        // a distance scale, Duration as tilt, Acceleration as heading and Speed as bearing. The
        // immediate path applies center first, then zoom, tilt, heading and bearing.
        if (config == null) {
            if (m.getOrigin() != null) {
            	moveCenter(m.getOrigin(), false, null);
            }
            if (m.getOffset() != Float.MIN_VALUE) {
            	setDistanceScale(m.getOffset(), false, null);
            }
            if (m.getDuration() != Float.MIN_VALUE) {
            	setTilt(m.getDuration(), false, null);
            }
            if (m.getAcceleration() != Float.MIN_VALUE) {
            	setHeading(m.getAcceleration(), false, null);
            }
            if (m.getSpeed() != Float.MIN_VALUE) {
            	setBearing(m.getSpeed(), null, false, null);
            }
        }
        else {
            // combine motion
            AnimationGroup group = new AnimationGroup();
            
            if (m.getOrigin() != null) {
            	// Every member shares the one config and gets a null listener; only the group
            	// carries the caller's listener.
            	NTGeoLocation location = cameraController.getCenter();
                Animation animation =
                    AnimationFactory.createLocationAnimation(location, m.getOrigin(), config, locationListener, null);
                group.addAnimation(animation);
            }
            if (m.getOffset() != Float.MIN_VALUE) {
                Animation animation =
                    AnimationFactory.createValueAnimation(cameraController.getZoomValue(), cameraController.zoomForScale(m.getOffset()),
                                      config, zoomListener, null);
                group.addAnimation(animation);
            }
            if (m.getDuration() != Float.MIN_VALUE) {
                Animation animation =
                    AnimationFactory.createValueAnimation(cameraController.getTilt(), m.getDuration(), config, tiltListener, null);
                group.addAnimation(animation);
            }
            if (m.getAcceleration() != Float.MIN_VALUE) {
                // 짧은 방향으로 회전하도록 보정
            	float angle = cameraController.getHeading();
            	
            	float phi = m.getAcceleration();
            	
            	// Same wrap correction as setHeading: current 10 and target 350 become 370 and
            	// 350, a 20 degree turn.
            	if (angle > phi) {
            		if (angle - phi > 180) {
            			phi = phi + 360;
            		}
            	} else {
            		if (phi - angle > 180) {
            			angle = angle + 360;
            		}
            	}
            	  
                Animation animation =
                    AnimationFactory.createValueAnimation(angle, phi, config, headingListener, null);
                group.addAnimation(animation);
            }
            if (m.getSpeed() != Float.MIN_VALUE) {
                // The bearing values go to createDirectionAnimation unchanged; no wrap correction
                // is made here.
                Animation animation =
                    AnimationFactory.createDirectionAnimation(cameraController.getBearing(), m.getSpeed(), config, bearingListener, null);
                group.addAnimation(animation);
            }

            group.setListener(listener);
            // The group joins the camera queue, so cancelAnimations stops it along with single
            // camera tweens.
            animator.add(group);
        }
    }

	public void moveCamera(com.sysazo.components.common.location.GeoArea area, OverlayOptions options, boolean isAnimated,
			MapAnimationListener listener) {
        // buildMotion fits the camera to the area. When the options carry their own motion, that
        // motion replaces the fitted one if the fitted offset is at or below a floor.
        Motion m = cameraController.buildMotion(area, options);
        if (options != null && options.getMotion() != null) {
        	float minAltitude = getMinimumZoom();
        	// The floor is the larger of the minimum zoom and the zoom for the options' distance.
        	// Example: minimum 3, distance zoom 5 and fitted offset 4 give floor 5, so the
        	// options' motion is used; a fitted offset of 6 keeps the fitted motion.
        	if (options.getDistance() != null) {
        		float altitude2 = cameraController.getZoomForDistance(
        				options.getDistance().getValue());
        		if (minAltitude < altitude2) {
        			minAltitude = altitude2;
        		}
        	}
        	// 계산된 줌이 최소값 이하라면 옵션의 모션을 적용함
        	if (m.getOffset() <= minAltitude) {
        		m = options.getMotion();
        	}
        }

        // A null config makes applyMotion apply everything at once; otherwise all parts run as one
        // 500 ms ease-in-out group.
        final AnimationConfig config = isAnimated ? new AnimationConfig(500, InterpolatorType.IN_OUT) : null;
        
        applyMotion(m, config, listener);
	}
	
	public float getBearing() {
		return cameraController.getBearing();
	}
	
	public float getZoomLevel() {
        return cameraController.getZoomLevel();
    }
    
	/**
	 * Returns the value of the zoom at the current view.
	 * 현재 화면의 zoom 값을 반환한다.
	 * 
	 * @return The current zoom value.
	 *            현재 화면의 zoom값
	 */
	public float getZoomValue() {
		return cameraController.getZoomValue();
    }
    
	public float getTilt() {
		return cameraController.getTilt();
    }

	public float getMinimumZoom() {
		return cameraController.getMinimumZoom();
    }
	
	public DistanceValue getVisibleRegion() {
		// Built from the controller's current center, zoom value and tilt angle, so it reflects
		// setter calls made since the last frame even before updateFrame pushes them.
		return mapHost.getSubScaleBarLayer().getVisibleRegion(
				cameraController.getCenter(),
				cameraController.getZoomValue(), 
				cameraController.getTiltAngle());
	}
	
	// ------------------------------------------------------------------------------------
    // User
    // ------------------------------------------------------------------------------------
	
	/**
	 * Updates the user location.
	 * 사용자의 위치 설정.
	 * 
	 * @param spec
	 *            The new location state of the user.
	 * @param isAnimated
	 *            Whether to animate the transition.
	 *            애니메이션 설정
	 */
	public void updateUserLocation(LocationSpec spec, boolean isAnimated) {
        // Resets the tracking controller and cancels the camera group left by an earlier call
        // before new groups are built; a non-animated call uses a duration of 0.
        trackingController.reset();

        updateScheduler.cancelByType(AnimationType.NORMAL_USERLOCATION);
        int duration = isAnimated ? trackingController.getDuration() : 0;
        AnimationConfig config =
            new AnimationConfig(duration, InterpolatorType.LINEAR);
        
     	// 트래킹 모드에 따른 카메라 애니메이션
        AnimationGroup cameraAnimation = new AnimationGroup();
        NTGeoLocation target = spec.getLocation();
        NTGeoLocation current = LocationSpec.DEFAULT_LOCATION;
        
        // A location counts as moved whenever the new spec's location differs from
        // LocationSpec.DEFAULT_LOCATION, not from the previous spec. MinDistance carries the
        // direction and MaxDistance the icon scale, with Float.MIN_VALUE meaning absent.
        boolean locationMoved = !target.equals(current);
        boolean directionMoved = spec.getMinDistance() != Float.MIN_VALUE;
        boolean zoomMoved = spec.getMaxDistance() != Float.MIN_VALUE;
        
        // Each follow mode cancels the matching kind of tween in the camera queue before adding
        // its own, so a queued moveCenter or setBearing stops while tracking drives the camera.
        // Any other mode leaves the camera group empty.
        switch (trackingController.getMode()) {
	        // 위치변화 적용
	        case FOLLOW: {
	        	if (locationMoved) {
	        		Animation animation = AnimationFactory.createLocationAnimation(getCenter(), spec.getLocation(), 
	        				config, locationListener, null);
	        		animator.cancelByType(AnimationType.MAP_LOCATION);
	        	    cameraAnimation.addAnimation(animation);
	        	}
	            break;
	        }
	        // 위치, 방향 변화 적용
	        case FOLLOW_HEADINGUP: {
	        	if (locationMoved) {
	        		Animation animation = AnimationFactory.createLocationAnimation(getCenter(), spec.getLocation(), 
	        				config, locationListener, null);
	        		animator.cancelByType(AnimationType.MAP_LOCATION);
	        	    cameraAnimation.addAnimation(animation);
	        	}
	        	if (directionMoved) {
	                Animation animation =
	                    AnimationFactory.createDirectionAnimation(getBearing(), spec.getMinDistance(), config, bearingListener, null);
	                animator.cancelByType(AnimationType.MAP_DIRECTION);
	                cameraAnimation.addAnimation(animation);
	        	}
	            break;
	        }
	        // 위치변화 적용, 방향은 북쪽으로 고정
	        case FOLLOW_NORTHING: {
	        	if (locationMoved) {
	        		Animation animation = AnimationFactory.createLocationAnimation(getCenter(), spec.getLocation(), 
	        				config, locationListener, null);
	        		animator.cancelByType(AnimationType.MAP_LOCATION);
	        	    cameraAnimation.addAnimation(animation);
	        	}
	        	if (directionMoved) {
                    // North-up: whenever the spec has a direction, the bearing animates to 0
                    // regardless of that direction's value.
                    Animation animation =
                        AnimationFactory.createDirectionAnimation(getBearing(), 0, config, bearingListener, null);
                    animator.cancelByType(AnimationType.MAP_DIRECTION);
                    cameraAnimation.addAnimation(animation);
	        	}
	        	break;
	        }
	        default:
	        	break;
        }
        
        // 카메라 애니메이션
        cameraAnimation.setType(AnimationType.NORMAL_USERLOCATION);
        trackingController.setAnimationGroup(cameraAnimation);
        updateScheduler.add(cameraAnimation);

        // 사용자 아이콘 애니메이션, 이전 상태가 있는 값만 보간함
        AnimationGroup userAnimation = new AnimationGroup();
        
        // prev is read before setSpec below replaces it, so it is the last reported state. A
        // property is tweened on the icon only when both the previous and the new spec have it, so
        // the first value of a property adds no icon tween.
        LocationSpec prev = trackingController.getSpec();
        if (!prev.getLocation().equals(current)
    		  && locationMoved) {
            // The icon's position tween starts from the marker layer's selected location rather
            // than from prev's location.
            userAnimation.addAnimation(
                    AnimationFactory.createLocationAnimation(mapHost.getMarkerLayer().getSelectedLocation(), 
                    		spec.getLocation(), config, 
                    		userLocationListener, null));
        }
        if (prev.getMinDistance() != Float.MIN_VALUE
    		  && directionMoved) {
            userAnimation.addAnimation(
                AnimationFactory.createDirectionAnimation(prev.getMinDistance(), spec.getMinDistance(), config, userDirectionListener, null));
        }
        if (prev.getMaxDistance() != Float.MIN_VALUE 
    		  && zoomMoved) {
            userAnimation.addAnimation(
                AnimationFactory.createValueAnimation(prev.getMaxDistance(), spec.getMaxDistance(), config, userZoomListener, null));
        }

        userAnimation.setType(AnimationType.USER_USERLOCATION);
        trackingController.setUserAnimationGroup(userAnimation);
        updateScheduler.add(userAnimation);
        
        // Stored only after both groups are built, so the next call sees this spec as previous.
        trackingController.setSpec(spec);
        
        redrawNeeded = true;
    }

    // ------------------------------------------------------------------------------------
    // Icons
    // ------------------------------------------------------------------------------------

    /**
     * 사용자의 스타일을 설정한다.
     * 
     * @param style
     *            The style of the user.
     *            적용될 사용자의  스타일
     */
    public void setUserLocationStyle(int style) {
        trackingController.setStyle(style);
    }
    
	public LocationSpec getUserLocationState() {
		return trackingController.getSpec();
	}
    
    public FollowMode getTrackingMode() {
    	return trackingController.getMode();
    }
    
	public void setTrackingMode(FollowMode trackingMode,
			boolean isMapMatched) {
		FollowMode mode = trackingController.getMode();
		// Returns with no update and no listener call when the mode is unchanged; this also ends
		// the nested call made from setCenterByOffset below.
		if (mode == trackingMode) {
			// 이미 동일 모드가 지정된 경우
    		return;
    	}
		// Entering any of the three follow modes clears the map layout first.
		if (trackingMode == FollowMode.FOLLOW
				|| trackingMode == FollowMode.FOLLOW_HEADINGUP
				|| trackingMode == FollowMode.FOLLOW_NORTHING) {
			clearMapLayout();
		}
        
		// set tracking mode
		this.trackingController.setMode(trackingMode);

        // The mode is already NONE when setCenterByOffset runs, so its own setTrackingMode(NONE)
        // call returns at the equality check instead of recursing. Offset (0, 0) centers on the
        // view's middle and zeroes all padding.
        if(trackingMode == FollowMode.NONE) {
            if(cameraController.isCenterOffsetEnabled()) {
                cancelAnimation(AnimationType.NORMAL_CENTER_OFFSET);
                setCenterByOffset(0, 0);
            }
        }

        // The stored spec is applied again so the new mode's camera behavior takes effect;
        // isMapMatched decides whether that is animated.
        LocationSpec spec = trackingController.getSpec();
        updateUserLocation(spec, isMapMatched);

        // Posted to the main thread, so the listener runs after this method returns;
        // moveEndListener is read when the runnable runs, not when it is posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (moveEndListener != null) {
                    moveEndListener.onModeChanged(trackingMode);
                }
            }
        });
    }
    
	public void setScaleBar(ScaleBar style) {
		mapHost.getScaleBarLayer().setScaleBar(style);
	}
    
	/**
	 * Shows or hides the scale bar.
	 * 눈금을 표시하거나 숨긴다.
	 * 
	 * @param isVisible
	 *            Boolean indicating if the scale bar should be visible.
	 *            눈금의 표시 여부.
	 */
	public void setScaleVisible(boolean isVisible) {
		mapHost.getSubScaleBarLayer().setVisible(isVisible);
	}
	
	/**
	 * Sets the gravity of the scale bar.
	 * 눈금의 시작 방향을 설정한다.
	 * 
	 * @param gravity
	 *            The gravity of the scale bar.
	 *            적용될 눈금 시작 방향
	 */
	public void setScaleGravity(Alignment gravity) {
		mapHost.getSubScaleBarLayer().setGravity(gravity);
	}

	/**
	 * Sets the margins of the scale bar.
	 * 눈금의 여백을 설정한다.
	 * 
	 * @param xMargin
	 *            The x margin of the scale bar.
	 *            적용될 눈금의 x축 여백
	 * @param yMargin
	 *            The y margin of the scale bar.
	 *            적용될 눈금의 y축 여백
	 */
	public void setScaleMargin(float xMargin, float yMargin) {
		mapHost.getSubScaleBarLayer().setMargin(xMargin, yMargin);
	}
	
	/**
	 * Sets the offset of the scale bar.
	 * 눈금의 오프셋을 설정한다.
	 * 
	 * @param offset
	 *            The offset of the scale bar.
	 *            적용될 눈금의 오프셋
	 */
	public void setScaleOffset(PointF offset) {
		mapHost.getSubScaleBarLayer().setOffset(offset);
	}
	
	public void setSnowCoverResources(Map<CoverThickness, Integer> coverResources) {
		mapHost.setSnowCoverColors(coverResources);
	}
	
	public void setSkyCondition(SkySizes type) {
		mapHost.setSkyCondition(type);
	}
	
	public void setPaletteResolutionScale(float scale) {
		mapHost.getMapLayerController().getPaletteManager().setResolutionScale(scale);
	}
	
	public void setPalette(MapMode pattern, DayNightMode paletteType) {
		mapHost.getMapLayerController().getPaletteManager().setPaletteTypeMode(pattern, paletteType);
	}
	
	public TrafficTypes.MapMode getPaletteType() {
		return mapHost.getMapLayerController().getPaletteManager().getPaletteType();
	}
	
	public TrafficTypes.DayNightMode getDayNightMode() {
		return mapHost.getMapLayerController().getPaletteManager().getDayNightMode();
	}
	
	public void setMapLocalMode(boolean localMode) {
        // Both the tile manager and the preload manager receive the same local flag.
        mapHost.getMapLayerController().getMapTileManager().setMapLocalMode(localMode);
        mapHost.getMapLayerController().getPreloadMapManager().setLocalMode(localMode);
	}
	
	public void setAnnotationLocalMode(boolean localMode) {
        mapHost.getMapLayerController().getMapAnnotationManager().setAnnotationLocalMode(localMode);
	}

	public void setMapDrawPriority(MapTheme priority) {
        // The tile manager is always updated; the annotation manager only when the host has one.
        // setPaletteRefreshStyle2 follows the same pattern.
        mapHost.getMapLayerController().getMapTileManager().setMapDrawPriority(priority);

		NTMapAnnotationManager annotationManager = 
				mapHost.getMapLayerController().getMapAnnotationManager();
		if (annotationManager != null) {
			annotationManager.setMapDrawPriority(priority);
		}
	}
	
	public void setPaletteRefreshStyle2(StepMode stepMode) {
        mapHost.getMapLayerController().getMapTileManager().setPaletteRefreshStyle(stepMode);
		
		NTMapAnnotationManager annotationManager = 
				mapHost.getMapLayerController().getMapAnnotationManager();
		if (annotationManager != null) {
			annotationManager.setPaletteRefreshStyle(stepMode);
		}
	}

    public void setSpotClickListener(MapSpotLetteringListener listener) 	{

        NTMapSpotLetteringManager spotLetteringManager =
            mapHost.getMapLayerController().getMapSpotLetteringManager();
        // When the host has no spot lettering manager, the listener is dropped without error; the
        // two setters below use the same check.
        if (spotLetteringManager != null) {
            spotLetteringManager.setOnClickListener(listener);
        }
    }

    public void setSpotLetteringCondition(NTMapSpotLetteringCondition condition) {
        NTMapSpotLetteringManager spotLetteringManager =
            mapHost.getMapLayerController().getMapSpotLetteringManager();
        if (spotLetteringManager != null) {
            spotLetteringManager.setCondition(condition);
        }
    }

    public void setSpotLetteringClickable(boolean isClickable) {
        NTMapSpotLetteringManager spotLetteringManager =
            mapHost.getMapLayerController().getMapSpotLetteringManager();
        if (spotLetteringManager != null) {
            spotLetteringManager.setClickable(isClickable);
        }
    }

    public void setWorldwideMap(boolean isEnable) {
    	// One flag is applied to the tile, preload, annotation and palette managers together.
    	mapHost.getMapLayerController().getMapTileManager().setEnableWorldwideMap(isEnable);
    	mapHost.getMapLayerController().getPreloadMapManager().setEnableWorldwideMap(isEnable);
    	mapHost.getMapLayerController().getMapAnnotationManager().setEnableWorldwideMap(isEnable);
    	mapHost.getMapLayerController().getPaletteManager().setEnableWorldwideMap(isEnable);
    }
    
	public void setStringRatio(float ratio) {
		
		NTMapAnnotationManager annotationManager = 
				mapHost.getMapLayerController().getMapAnnotationManager();
		// The ratio is applied to both annotation managers, each only when present.
		if (annotationManager != null) {
			annotationManager.changeStringRatio(ratio);
		}
		
		NTAnnotationAlongLineManager annotationLineManager = 
			mapHost.getMapLayerController().getAnnotationAlongLineManager();
		if (annotationLineManager != null) {
			annotationLineManager.changeStringRatio(ratio);
		}
	}
	
	public void setExternalCharTypeface(Typeface externalCharTypeface) {
		
		NTMapAnnotationManager annotationManager = 
				mapHost.getMapLayerController().getMapAnnotationManager();
		if (annotationManager != null) {
			annotationManager.setExternalCharTypeface(externalCharTypeface);
		}
	}

    public void setCustomPalette(String paletteName) {
        mapHost.getMapLayerController().getPaletteManager().setCustomPaletteName(paletteName);
    }

	// 동작하지 않음
    public void setIndoorVisible(boolean visible) {
    }
    
	public void setBuildingVisible(boolean isVisible) {
        // Changing a layer's visibility flags a redraw so the next frame pushes the camera again.
        mapHost.getBuildingLayer().setEnabled(isVisible);
		redrawNeeded = true;
	}
	
	public void setRoadVisible(boolean isVisible) {
        mapHost.getRoadLayer().setEnabled(isVisible);
		redrawNeeded = true;
	}

    public void setBuildingShadowEnabled(boolean isVisible) {
        // With no building layer, the shadow setters do nothing.
        if(mapHost.getBuildingLayer() == null) {
            return;
        }
        mapHost.getBuildingLayer().setShadowEnabled(isVisible);
    }

    public void setBuildingShadowCalendar(Calendar time) {
        if(mapHost.getBuildingLayer() == null) {
            return;
        }
        mapHost.getBuildingLayer().setShadowCalendar(time);
    }

    public void setBuildingShadowColor(int index) {
        if(mapHost.getBuildingLayer() == null) {
            return;
        }
        mapHost.getBuildingLayer().setShadowColor(index);
    }
    
	public void setRainfallGradationDetail(boolean isDetail) {
        NTRainfallGradationManager manager =
            mapHost.getMapLayerController().getRainfallGradationManager();
        if (manager != null) {
            manager.setDetail(isDetail);
        }
	}

    public void setRainfallDetail(boolean isDetail) {
        // Does nothing when the host had no rainfall manager at construction time.
        if (rainfallManager == null) return;
        rainfallManager.setRainfallIsDetail(isDetail);
    }
	
	public void setTyphoonCondition(NTTyphoonCondition condition) {
        NTTyphoonManager manager =
            mapHost.getMapLayerController().getTyphoonManager();
		if (manager != null) {
		    manager.setTyphoonCondition(condition);
		}
	}
	
	public void refreshTyphoon() {
	    NTTyphoonManager manager =
	        mapHost.getMapLayerController().getTyphoonManager();
	    if (manager != null) {
	        manager.refreshTyphoon();
	    }
	}

    public void setBrasaTecCondition(NTBrasaTecCondition condition) {
        NTBrasaTecManager manager =
            mapHost.getMapLayerController().getBrasaTecManager();
        if (manager != null) {
            manager.setCondition(condition);
        }
    }

    public void addClusterMarkerCondition(NTClusterMarkerCondition condition) {
        mapHost.getMapLayerController().getClusterMarkerManager().addClusterMarkerCondition(condition);
    }

    public void removeClusterMarkerCondition(NTClusterMarkerCondition condition) {
        mapHost.getMapLayerController().getClusterMarkerManager().removeClusterMarkerCondition(condition);
    }

    // ------------------------------------------------------------------------------------
    // Markers
    // ------------------------------------------------------------------------------------

    /**
     * Add marker item to current map view.
     */
    public void addMarker(com.sysazo.components.map3.render.layer.marker.MapMarkerBase item) {
        mapHost.getMarkerLayer().addMarker(item);
    }

    /**
     * Sets a marker collection layer and reapplies the current user location.
     */
    public void addMarkerCollectionLayer(com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer markerCollectionLayer) {
        // Selecting the layer and then rerunning updateUserLocation with duration 0 moves the
        // camera and icon to the stored spec at once; the icon tween starts from the newly
        // selected layer's location.
        mapHost.getMarkerLayer().setSelectedMarker(markerCollectionLayer);
        updateUserLocation(trackingController.getSpec(), false);
    }
    
    /**
     * Takes a marker collection layer off the map, if it is the one shown.
     */
    public void removeMarkerCollectionLayer(com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer markerCollectionLayer) {
        // Reference comparison: only that exact selected instance is cleared, and any other layer
        // leaves the selection unchanged.
        if (mapHost.getMarkerLayer().getSelectedMarker() == markerCollectionLayer) {
            mapHost.getMarkerLayer().setSelectedMarker(null);
        }
    }

    /**
     * Remove marker item to current map view.
     */
    public void removeMarker(com.sysazo.components.map3.render.layer.marker.MapMarkerBase item) {
        mapHost.getMarkerLayer().removeMarker(item);
    }

    // ------------------------------------------------------------------------------------
    // Figures
    // ------------------------------------------------------------------------------------
    
    public void addFigure(com.sysazo.components.map3.render.layer.figure.Figure item) {
        // Map-note figures go to the second figure layer and all others to the first. removeFigure
        // routes the same way, so isMapNoteOverlay must give the same answer at removal as at
        // insertion.
        if (item.isMapNoteOverlay()) {
            mapHost.getFigureLayer2().addFigure(item);
        } else {
            mapHost.getFigureLayer().addFigure(item);
        }
    }

    public void removeFigure(com.sysazo.components.map3.render.layer.figure.Figure item) {
        if (item.isMapNoteOverlay()) {
            mapHost.getFigureLayer2().removeFigure(item);
        } else {
            mapHost.getFigureLayer().removeFigure(item);
        }
    }

    public void addGuideArrow(RouteGuideArrow arrow) {
        mapHost.getRouteGuideArrowLayer().addArrow(arrow);
        redrawNeeded = true;
    }

    public void removeOverlay(RouteGuideArrow arrow) {
        mapHost.getRouteGuideArrowLayer().removeArrow(arrow);
        redrawNeeded = true;
    }

    
    // ------------------------------------------------------------------------------------
    // MaskedMapItem
    // ------------------------------------------------------------------------------------
    
	public void addTrackOverlay(TrackOverlay trackOverlay) {
		mapHost.getTrackOverlayLayer().addOverlay(trackOverlay);
	}
    
	public void addRoute(RouteOverlay routeOverlay) {
		mapHost.getMapLayerController().getRouteLayer().addRoute(routeOverlay);
	}
	
	public void removeRoute(RouteOverlay routeOverlay) {
        mapHost.getMapLayerController().getRouteLayer().removeRoute(routeOverlay);
	}

    // ------------------------------------------------------------------------------------
    // Control Display Methods.
    // ------------------------------------------------------------------------------------
    
    /** The camera goes to the view again on the next frame. */
    public void requestRedraw() {
        redrawNeeded = true;
    }

    /**
     * Lock for manipulating the current view layout or centers.
     */
    public void lockUpdate() {
    	// ReentrantLock counts holds per thread, so each lockUpdate must be matched by one
    	// unlockUpdate on the same thread; the animation listeners below pair them around every
    	// step.
    	mapLock.lock();
    }

    /**
     * Unlock for manipulating.
     */
    public void unlockUpdate() {
    	// Releasing without holding the lock throws IllegalMonitorStateException.
    	mapLock.unlock();
    }

    /**
     * Requests the camera to be applied on the next frame.
     */
    public void refresh() {
    	redrawNeeded = true;
    }

	public void setMapLayoutListener(MapScrollListener listener) {
		mapView.setOnMapLayoutListener(listener);
	}

    /**
     * Set maximum tilt of view.
     * @param maxTilt
     * @param animated
     * @param listener
     */
	public void setMaxTilt(float maxTilt, boolean animated, MapAnimationListener listener) {
        if (!animated) {
            cameraController.setMaxTilt(maxTilt);
            redrawNeeded = true;
            return;
        }

        AnimationConfig config =
            new AnimationConfig(500, InterpolatorType.IN_OUT);

        // The animated form starts from the current tilt, not the current maximum, and runs on
        // updateScheduler as NORMAL_MAX_TILT, so cancelAnimation can stop it but cancelAnimations
        // cannot.
        Animation animation = AnimationFactory.createValueAnimation(
                cameraController.getTilt(),
                maxTilt,
                config,
                maxTiltListener,
                listener);
        animation.setType(AnimationType.NORMAL_MAX_TILT);
        updateScheduler.add(animation);
    }

	// ------------------------------------------------------------------------------------
    // Utility Methods.
    // ------------------------------------------------------------------------------------

    /**
     * Convert logical point(NTGeoLocation) to screen point by input point.
     * @param point Input point in logical coordinate system.
     */
	public PointF worldToScreen(NTGeoLocation point) {
		// These conversions use the controller's camera directly, so they reflect setter calls
		// made since the last frame.
		return cameraController.getCamera().worldToClient(point);
	}

	/**
     * Convert screen point to logical point(NTGeoLocation) by input point.
     * @param point Input point in device coordinate system.
     */
    public NTGeoLocation screenToWorld(PointF point) {
        return cameraController.getCamera().clientToWorld(point);
    }

	// 지면좌표 변환
	public PointF clientToGround2(PointF p) {
		return cameraController.getCamera().clientToGround(p);
	}
	
	public NTGeoLocation clientToWorld(float x, float y) {
		return cameraController.getCamera().clientToWorld(x, y);
	}
    
	/**
     * Sets the padding of map. It could specify screen viewing region.
     * @param left The left padding.
     * @param top The top padding.
     * @param right The right padding.
     * @param bottom The bottom padding.
     */
	public void setViewPadding(int left, int top, int right, int bottom) {
        cameraController.setViewPadding(left, top, right, bottom);
        // Left and bottom are kept as the start point for an animated setCenterOffset; top and
        // right are not stored.
        viewPaddingLeft = left;
        viewPaddingBottom = bottom;
        redrawNeeded = true;
    }
	
	public void setCenterOffset(int x, int y, boolean animated, MapAnimationListener listener) {
		if (!animated) {
	    	// The immediate form replaces all four paddings: left becomes x, bottom becomes y, top
	    	// and right become 0.
	    	setViewPadding(x, 0, 0, y);
		}
		else {
			AnimationConfig config = new AnimationConfig(500, InterpolatorType.IN_OUT);
            // Animates from the current left and bottom padding to (x, y). Each step calls the non-animated
            // form, so the padding becomes (x, 0, 0, y) at every step.
            Animation animation = AnimationFactory.createPointAnimation(
            	            	    new PointF(viewPaddingLeft, viewPaddingBottom), 
            	            	    new PointF(x, y),
                                    config, centerOffsetListener,
                                    listener);
            animation.setType(AnimationType.NORMAL_CENTER_OFFSET);
            updateScheduler.add(animation);
		}
    }
    
	public void setCenterByOffset(int x, int y) {
		// x, y 는 화면 중심에서 가장자리까지를 100 으로 한 비율
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		float cpX = viewWidth / 2;
		float cpY = viewHeight / 2;
		// Example on a 1080 by 1920 view with x = 50 and y = -20: posX = 540 + 270 = 810 and posY
		// = 960 - 192 = 768.
		float posX = cpX + (x * cpX) / 100;
		float posY = cpY + (y * cpY) / 100;
		
		NTGeoLocation location = cameraController.getCamera().groundToWorld((int)posX, (int)posY);
		// The world point was captured before tracking is switched off and the padding changes;
		// the same x and y then become left and bottom padding, and the camera is centered on the
		// captured point.
		setTrackingMode(FollowMode.NONE, false);
		setCenterOffset(x, y, false, null);
        moveCenter(location, false, null);
	}
	
	/**
     * Returns if the given screen point is in the SKY rect range.
     */
    public boolean isInSkyArea(float x, float y) {
        return cameraController.getCamera().getSkyRect().contains(x, y);
    }

    /**
     * Returns if the given screen point is in the Outrange rect range.
     */
    public boolean isInOutrangeArea(float x, float y) {
        return cameraController.getCamera().getOutrangeRect().contains(x, y);
    }
    
    public float getViewWidth() {
        return cameraController.getCamera().getClientWidth();
    }

    public float getViewHeight() {
        return cameraController.getCamera().getClientHeight();
    }

	public void setViewSize(int w, int h) {
        cameraController.setViewSize(w, h);
    }

	// ------------------------------------------------------------------------------------
    // Scroll Methods.
    // ------------------------------------------------------------------------------------

    public void setTrackingModeListener(MapModeListener listener) {
        moveEndListener = listener;
    }

    public void setMapTouchListener(MapGestureListener listener) {
    	mapView.setOnMapTouchListener(listener);
    }

    public void setMapStateListener(MapMoveListener listener) {
        mapStateListener = listener;
    }

    public Motion getMapState() {
        // Packs the camera into a Motion: Origin is the center, Offset the zoom level, Speed the
        // bearing, Duration the tilt and Acceleration the heading. applyMotion reads the same
        // fields but treats Offset as a distance scale.
        return Motion.builder()
                .setOrigin(cameraController.getCenter())
                .setOffset(cameraController.getZoomLevel())
                .setSpeed(cameraController.getBearing())
                .setDuration(cameraController.getTilt())
                .setAcceleration(cameraController.getHeading())
                .build();
    }

    public void zoomBy(float levelDelta) {
        // Relative steps are applied immediately: zoomBy(1) from a zoom value of 12.4 sets 13.4.
        setZoom(getZoomValue() + levelDelta, null, false, null);
    }

    public void tiltBy(float angleDelta) {
        setTilt(getTilt() + angleDelta, false, null);
    }

    public void rotateBy(LocatedPoint pivot, float angleDelta) {
        setBearing(getBearing() + angleDelta, pivot, false, null);
    }

	public void setBearing(float bearing, LocatedPoint pivot, boolean animated,
			MapAnimationListener listener) {
        if (!animated) {
        	// With a pivot, the center is corrected as in setZoom, so the pivot keeps its screen
        	// position while the map rotates.
        	if (pivot == null) {
                cameraController.setBearing(bearing);
        	} else {
                // 지정 지점이 화면상 같은 위치에 남도록 중심을 보정
                NTNvCamera camera = cameraController.getCamera();

                NTGeoLocation location = pivot.getLocation();
                PointF posBefore = camera.worldToGround(location);

                cameraController.setBearing(bearing);

                Point posAfter = camera.groundToWorld((int)posBefore.x, (int)posBefore.y);
                Point target = camera.getLocation();

                NTGeoLocation location2 =
                    new NTGeoLocation(target.y - posAfter.y + location.y, target.x - posAfter.x + location.x);
                cameraController.setCenter(location2);
        	}
        	redrawNeeded = true;
        	return;
        }

        AnimationConfig config =
            new AnimationConfig(500, InterpolatorType.IN_OUT);
        Animation animation =
            AnimationFactory.createDirectionAnimation(cameraController.getBearing(), bearing, config, bearingListener, listener);
        // Animated bearing runs in the camera queue as MAP_DIRECTION, the type the follow modes
        // cancel in updateUserLocation.
        animation.setType(AnimationType.MAP_DIRECTION);
        animator.add(animation);
    }

    public void zoomInToNextLevel(LocatedPoint point, boolean animated, MapAnimationListener listener) {
    	float cur = cameraController.getZoomLevel();
    	float val1 = (int)cur + 1;                 // 현재 줌 레벨 + 1
    	float val2 = cur % 1;                    // 현재 줌 레벨의 소수부
    	float level = val1;
        // Goes to the next whole level, or one further when within 0.25 of it: 12.3 goes to 13 and
        // 12.8 goes to 14. The level then passes through zoomForScale before setZoom.
        if (val2 >= .75) {
            level = val1 + 1;                        // 현재 레벨 + 2
        }
        setZoom(cameraController.zoomForScale(level), point, animated, listener);
    }
    
    public void zoomInToNextLevelWithState(LocatedPoint p, boolean animated, MapAnimationListener listener) {
        float cur = cameraController.getZoomLevel();
        float val1 = (int)cur + 1;                 // 현재 줌 레벨 + 1
        float val2 = cur % 1;                    // 현재 줌 레벨의 소수부
        float level = val1;
        if (val2 >= .75) {
            level = val1 + 1;                        // 현재 레벨 + 2
        }

        // Same level rule as zoomInToNextLevel, but level and p's location are applied together
        // through applyMotion, which centers the map on p rather than keeping p's screen position;
        // p must not be null.
        Motion motion = Motion.builder()
                    .setOrigin(p.getLocation())
                    .setOffset(level)
                    .build();
        // 애니메이션 여부만 구분
        final AnimationConfig config = animated ? new AnimationConfig(500, InterpolatorType.IN_OUT) : null;
        applyMotion(motion, config, null);
    }

    public void zoomOutToPreviousLevel(LocatedPoint point, boolean animated, MapAnimationListener listener) {
    	float cur = cameraController.getZoomLevel();
    	float val1 = (int)cur;                  // 현재 줌 레벨
    	float val2 = cur % 1;                   // 현재 줌 레벨의 소수부
    	float level = val1;
        // Drops to the current whole level, or one lower when at most 0.25 above it: 12.6 goes to
        // 12, while 12.2 and 12.0 go to 11.
        if (val2 <= .25) {
            level = val1 - 1;                    // 현재 줌 레벨 - 1
        }
        setZoom(cameraController.zoomForScale(level), point, animated, listener);
    }

    // ------------------------------------

    public void cancelAnimation(AnimationType type) {
        // Acts only on updateScheduler, leaving camera animations in the queue untouched;
        // cancelAnimations does the reverse.
        updateScheduler.cancelByType(type);
    }
    
    public void cancelAnimations() {
        animator.cancelAll();
    }

    public void clearMapLayout() {
        mapView.clearMapLayout();
    }

    public void destroy() {
    	cameraController.destroy();
        // Removes pending posted callbacks, including map-move and mode-change notifications not
        // yet delivered.
        handler.removeCallbacksAndMessages(null);
    }

	// ------------------------------------------------------------------------------------
    // Animation Listeners
    // ------------------------------------------------------------------------------------

    private final LocationAnimation.LocationListener2 locationListener = new LocationAnimation.LocationListener2() {
        @Override
        public void onUpdate(NTGeoLocation location) {
        	// Every listener below wraps one immediate setter between lockUpdate and unlockUpdate,
        	// so each frame's change is applied while mapLock is held.
        	lockUpdate();
            moveCenter(location, false, null);
        	unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener zoomListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            float level = (float) value;
            setZoom(level, null, false, null);
        	unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener maxTiltListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            setMaxTilt((float)value, false, null);
        	unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener tiltListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            setTilt((float)value, false, null);
        	unlockUpdate();
        }
    };
    
    private final DoubleAnimation.DoubleListener headingListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            setHeading((float)value, false, null);
        	unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener bearingListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            setBearing((float)value, null, false, null);
        	unlockUpdate();
        }
    };

    private final OffsetAnimation.OffsetListener panListener =
            new OffsetAnimation.OffsetListener() {
                @Override
                public void onUpdate(float x, float y) {
                	lockUpdate();
                	setCenterPoint(x, y, false, null);
                	unlockUpdate();
                }
            };

	private final PointAnimation.PointListener centerOffsetListener = new PointAnimation.PointListener() {
        @Override
        public void onUpdate(PointF point) {
            lockUpdate();
            // Coordinates are truncated to int, so 12.7 becomes 12 padding pixels.
            setCenterOffset((int)point.x, (int)point.y, false, null);
            unlockUpdate();
        }
    };

    private final LocationAnimation.LocationListener2 userLocationListener = new LocationAnimation.LocationListener2() {
        @Override
        public void onUpdate(NTGeoLocation location) {
            lockUpdate();
	        // The user listeners move the icon through mapHost and never touch the camera or
	        // redrawNeeded.
	        mapHost.setCurrentLocation(location);
            unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener userDirectionListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
            lockUpdate();
            mapHost.setLocationDirection((float)value);
            unlockUpdate();
        }
    };

    private final DoubleAnimation.DoubleListener userZoomListener = new DoubleAnimation.DoubleListener() {
        @Override
        public void onUpdate(double value) {
        	lockUpdate();
            mapHost.setScale((float)value);
            unlockUpdate();
        }
    };

	// 애니메이션 스레드와의 접근 제어
	private Lock mapLock = new ReentrantLock();

	// 프레임마다 호출됨, 카메라가 반영된 경우 true
	public boolean updateFrame(final long l) {
        // Both animation sets advance before the redraw check, so setters they call in this frame
        // are included in this frame's push.
        mapView.updateFrame(l);

        animator.update(l);
        updateScheduler.update(l);
		
		boolean redrawn = redrawNeeded;
		if (redrawn) {
	        mapHost.setCameraParam(cameraController.getCamera());
	        // The listener is copied and the Motion built now, so the posted callback reports this
	        // frame's camera even if it runs after later frames.
	        final MapMoveListener listener = mapStateListener;
	        if (listener != null) {
	            final Motion motion = getMapState();
                handler.post(new Runnable() {
	                @Override
	                public void run() {
	                    listener.onMapMove(motion);
	    	        }
	            });
	        }
    	}

    	// Cleared after the push, so the next frame pushes again only if something sets the flag
    	// in between.
    	redrawNeeded = false;
    	
    	return redrawn;
	}
}
